/*
 * Immutable radio settings record holding an enabled flag, a stream URL, a mime string and a raw
 * list of silences, with field-by-field equality, hash and text form.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadioConfig {
    public final boolean enabled;
    public final String streamUrl;
    public final String mime;
    /**
     * Untyped list, stored as the ArrayList passed in. hashCode needs it non-null, while streamUrl
     * and mime may be null.
     */
    public final List silences;

    public RadioConfig(boolean enabled, String streamUrl, String mime, ArrayList silences) {
        this.enabled = enabled;
        this.streamUrl = streamUrl;
        this.mime = mime;
        this.silences = silences;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioConfig)) {
            return false;
        }
        RadioConfig radioConfig = (RadioConfig) other;
        if (this.enabled != radioConfig.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamUrl, radioConfig.streamUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mime, radioConfig.mime)) {
            return false;
        }
        // Lists compare element by element, so two configs with the same silences in a different
        // order are unequal.
        if (!Intrinsics.areEqual(this.silences, radioConfig.silences)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 match Boolean.hashCode for true and false.
        int result = this.enabled ? 1231 : 1237;
        result = (result * 31) + (this.streamUrl == null ? 0 : this.streamUrl.hashCode());
        result = (result * 31) + (this.mime == null ? 0 : this.mime.hashCode());
        return (result * 31) + this.silences.hashCode();
    }

    @Override
    public final String toString() {
        return "RadioConfig(enabled=" + this.enabled + ", streamUrl=" + this.streamUrl + ", mime=" + this.mime + ", silences=" + this.silences + ')';
    }
}
