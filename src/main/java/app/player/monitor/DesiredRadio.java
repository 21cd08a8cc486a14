/*
 * Immutable value naming the stream a player should load, its MIME type, and whether it should
 * sound right now; RadioStateCollector joins url and mime into a key to decide whether the loaded
 * item must change.
 */
package app.player.monitor;

import kotlin.jvm.internal.Intrinsics;

public final class DesiredRadio {
    public final String url;
    public final String mime;
    public final boolean shouldPlay;

    public DesiredRadio(String url, String mime, boolean shouldPlay) {
        this.url = url;
        this.mime = mime;
        this.shouldPlay = shouldPlay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DesiredRadio)) {
            return false;
        }
        DesiredRadio desiredRadio = (DesiredRadio) other;
        if (!Intrinsics.areEqual(this.url, desiredRadio.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mime, desiredRadio.mime)) {
            return false;
        }
        return this.shouldPlay == desiredRadio.shouldPlay;
    }

    @Override
    public final int hashCode() {
        int result = this.url.hashCode();
        result = result * 31;
        // Follows the usual 31-multiplier pattern: a null mime adds 0, and shouldPlay adds 1231
        // for true or 1237 for false, the same values as Boolean.hashCode, so equal objects hash
        // alike.
        return (result + (this.mime == null ? 0 : this.mime.hashCode())) * 31 + (this.shouldPlay ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "DesiredRadio(url=" + this.url + ", mime=" + this.mime + ", shouldPlay=" + this.shouldPlay + ")";
    }
}
