/*
 * Immutable settings record with value equality over all six fields and a hash built in the same
 * field order. Its text form uses labels that differ from the field names; for example, showClock
 * is printed as reloj.
 */
package app.manifest;

import app.schedule.NowPlayingSource;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayConfig {
    public final NowPlayingSource nightMode;
    public final boolean showClock;
    public final boolean onAir;
    public final String nowPlayingUrl;
    public final String liveUrl;
    public final DisplayMode directMode;

    /**
     * No argument is null-checked here. hashCode dereferences directMode, so it must be non-null,
     * while nightMode and both URLs may be null.
     */
    public DisplayConfig(NowPlayingSource nightMode, boolean showClock, boolean onAir, String nowPlayingUrl, String liveUrl, DisplayMode directMode) {
        this.nightMode = nightMode;
        this.showClock = showClock;
        this.onAir = onAir;
        this.nowPlayingUrl = nowPlayingUrl;
        this.liveUrl = liveUrl;
        this.directMode = directMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayConfig)) {
            return false;
        }
        DisplayConfig displayConfig = (DisplayConfig) other;
        // nightMode and the two URLs are compared null-safely; directMode is compared by
        // reference, which suits an enum.
        if (!Intrinsics.areEqual(this.nightMode, displayConfig.nightMode)) {
            return false;
        }
        if (this.showClock != displayConfig.showClock) {
            return false;
        }
        if (this.onAir != displayConfig.onAir) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nowPlayingUrl, displayConfig.nowPlayingUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liveUrl, displayConfig.liveUrl)) {
            return false;
        }
        if (this.directMode != displayConfig.directMode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.nightMode == null ? 0 : this.nightMode.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, folded in with
        // the 31 multiplier.
        result = (((result * 31) + (this.showClock ? 1231 : 1237)) * 31) + (this.onAir ? 1231 : 1237);
        result = (result * 31) + (this.nowPlayingUrl == null ? 0 : this.nowPlayingUrl.hashCode());
        result = (result * 31) + (this.liveUrl == null ? 0 : this.liveUrl.hashCode());
        // Enum hashCode is identity-based, so this hash can vary between runs of the process and
        // should not be persisted.
        return (result * 31) + this.directMode.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayConfig(nocturno=" + this.nightMode + ", reloj=" + this.showClock + ", programaEnAntena=" + this.onAir + ", nowPlayingUrl=" + this.nowPlayingUrl + ", liveUrl=" + this.liveUrl + ", directo=" + this.directMode + ')';
    }
}
