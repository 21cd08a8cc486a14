/*
 * Holds a sports agenda in the feed as a ContentItem tagged ContentKind.SportsAgenda: an id,
 * title, tagline, local name, a list of matches and a display duration in milliseconds. The
 * constructor null-checks only id. It takes no QR arguments and always sets qrUrl and qrLabel to
 * null. equals and hashCode cover all eight fields in the same order, and the match list is
 * compared through its own equals.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import duration.DurationUtil;
import java.util.ArrayList;
import java.util.List;

public final class SportsAgenda implements ContentItem {

    public final String id;
    public final String title;
    public final String tagline;
    public final String localName;
    /**
     * The caller's ArrayList is stored by reference without copying, so later edits to it change
     * this agenda's equals and hashCode results.
     */
    public final List matches;
    public final long durationMillis;
    public final String qrUrl;       // nullable
    public final String qrLabel;       // nullable

    public SportsAgenda(String id, String title, String tagline, String localName, ArrayList matches,
            long durationMillis) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.title = title;
        this.tagline = tagline;
        this.localName = localName;
        this.matches = matches;
        this.durationMillis = durationMillis;
        this.qrUrl = null;
        this.qrLabel = null;
    }

    @Override
    public String getId() { return id; }

    @Override
    public long getDuration() { return durationMillis; }

    @Override
    public ContentKind getType() {
        return ContentKind.SportsAgenda;
    }

    @Override
    public String toString() {
        // Prints the match list with its own toString and the duration through
        // DurationUtil.formatDuration.
        return new StringBuilder("SportsAgenda(id=").append(id).append(", title=").append(title).append(", tagline=").append(tagline).append(", localName=").append(localName).append(", matches=").append(matches).append(", duration=").append(DurationUtil.formatDuration(durationMillis)).append(", qrUrl=").append(qrUrl).append(", qrLabel=").append(qrLabel).append(")").toString();
    }

    @Override
    public int hashCode() {
        int h = id.hashCode() * 31;
        h = (h + title.hashCode()) * 31;
        // tagline and localName are hashed directly, while the QR fields below are null-guarded
        // and add 0 when null.
        h = (h + tagline.hashCode()) * 31;
        h = (h + localName.hashCode()) * 31;
        h = (h + matches.hashCode()) * 31;
        // Duration is hashed with Long.hashCode and compared with ==, which keeps hashCode
        // consistent with equals.
        h = (Long.hashCode(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and other item classes fail this check and return false.
        if (!(o instanceof SportsAgenda)) return false;
        SportsAgenda other = (SportsAgenda) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.tagline, other.tagline)) return false;
        if (!Intrinsics.areEqual(this.localName, other.localName)) return false;
        if (!Intrinsics.areEqual(this.matches, other.matches)) return false;
        if (this.durationMillis != other.durationMillis) return false;
        if (!Intrinsics.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Intrinsics.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
