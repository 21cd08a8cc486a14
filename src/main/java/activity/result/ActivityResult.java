/*
 * Carries an activity's result code and optional Intent through a Parcel, and formats both for
 * logs. writeToParcel writes the code, then a 0 or 1 presence flag, then the Intent. The Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.IndexedParcelableCreator;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new IndexedParcelableCreator(5);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent intent, int resultCode) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        int code = this.resultCode;
        // -1 and 0 are the platform values of RESULT_OK and RESULT_CANCELED; any other code prints
        // as its number, e.g. 3 gives "resultCode=3".
        if (code == -1) {
            str = "RESULT_OK";
        } else if (code == 0) {
            str = "RESULT_CANCELED";
        } else {
            str = String.valueOf(code);
        }
        builder.append(str);
        builder.append(", data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // A 0 flag stands for a null Intent, so the reader knows not to call Intent.CREATOR.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // Reads in write order: code, flag, and then the Intent only when the flag is nonzero.
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }
}
