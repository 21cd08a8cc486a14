/*
 * Describes one pharmacy entry in the feed as a ContentItem tagged ContentKind.Pharmacy. It holds
 * a required id and name, an optional address, municipality, phone, turnoLabel and coveringNote, a
 * display duration in milliseconds, and an optional QR URL and label. The constructor null-checks
 * only id and name and stores every other argument, QR fields included, as given. equals compares
 * all ten fields with null-safe Intrinsics.areEqual and uses == for the duration. hashCode walks
 * the same ten fields in the same order, so equal items hash alike.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import duration.DurationUtil;

public final class PharmacyItem implements ContentItem {

    public final String id;
    public final String name;
    public final String address;        // nullable
    public final String municipality;         // nullable
    public final String phone;             // nullable
    public final String turnoLabel;         // nullable
    public final String coveringNote;  // nullable
    public final long durationMillis;
    public final String qrUrl;            // nullable
    public final String qrLabel;            // nullable

    /**
     * Ten positional parameters, seven of them Strings, so argument order must match the field
     * list exactly: swapping address and municipality, for instance, compiles and stores each in
     * the other's field.
     */
    public PharmacyItem(String id, String name, String address, String municipality, String phone,
            String turnoLabel, String coveringNote, long durationMillis, String qrUrl, String qrLabel) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.address = address;
        this.municipality = municipality;
        this.phone = phone;
        this.turnoLabel = turnoLabel;
        this.coveringNote = coveringNote;
        this.durationMillis = durationMillis;
        this.qrUrl = qrUrl;
        this.qrLabel = qrLabel;
    }

    @Override
    public String getId() { return id; }

    @Override
    public long getDuration() { return durationMillis; }

    @Override
    public ContentKind getType() {
        return ContentKind.Pharmacy;
    }

    @Override
    public String toString() {
        // The output is labelled Pharmacy, and the duration is shown through
        // DurationUtil.formatDuration instead of raw milliseconds.
        String duration = DurationUtil.formatDuration(durationMillis);
        StringBuilder sb = new StringBuilder("Pharmacy(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", address=");
        sb.append(address);
        sb.append(", municipality=");
        sb.append(municipality);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", turnoLabel=");
        sb.append(turnoLabel);
        sb.append(", coveringNote=");
        sb.append(coveringNote).append(", duration=").append(duration).append(", qrUrl=");
        return sb.append(qrUrl).append(", qrLabel=").append(qrLabel).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Example of the chain's start: an id with hash 1 and a name with hash 2 give (1 * 31 + 2)
        // * 31 = 1023 before address is added. Each later field adds its hash, or 0 when null, and
        // multiplies by 31 again.
        int h = id.hashCode() * 31;
        h = (h + name.hashCode()) * 31;
        h = (h + (address == null ? 0 : address.hashCode())) * 31;
        h = (h + (municipality == null ? 0 : municipality.hashCode())) * 31;
        h = (h + (phone == null ? 0 : phone.hashCode())) * 31;
        h = (h + (turnoLabel == null ? 0 : turnoLabel.hashCode())) * 31;
        h = (h + (coveringNote == null ? 0 : coveringNote.hashCode())) * 31;
        // Duration is hashed with Long.hashCode and compared with ==, which keeps hashCode
        // consistent with equals.
        h = (Long.hashCode(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and items of any other class fail this check, so they never compare equal to a
        // pharmacy.
        if (!(o instanceof PharmacyItem)) return false;
        PharmacyItem other = (PharmacyItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.address, other.address)) return false;
        if (!Intrinsics.areEqual(this.municipality, other.municipality)) return false;
        if (!Intrinsics.areEqual(this.phone, other.phone)) return false;
        if (!Intrinsics.areEqual(this.turnoLabel, other.turnoLabel)) return false;
        if (!Intrinsics.areEqual(this.coveringNote, other.coveringNote)) return false;
        if (this.durationMillis != other.durationMillis) return false;
        if (!Intrinsics.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Intrinsics.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
