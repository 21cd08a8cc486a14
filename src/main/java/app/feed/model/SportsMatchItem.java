/*
 * Wraps a single Match as a ContentItem tagged ContentKind.SportsMatch, together with a live flag,
 * tagline, local name and a display duration in milliseconds. The constructor null-checks only id
 * and always leaves qrUrl and qrLabel null. equals compares every field, the Match through its own
 * equals and live with !=. hashCode mixes the same fields in the same order, so equal items hash
 * alike.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import duration.DurationUtil;

public final class SportsMatchItem implements ContentItem {

    public final String id;
    /**
     * Compared and hashed through Match's own equals and hashCode, so those decide when two
     * SportsMatchItem objects count as equal.
     */
    public final Match match;
    public final boolean live;
    public final String tagline;
    public final String localName;
    public final long durationMillis;
    public final String qrUrl;       // nullable
    public final String qrLabel;       // nullable

    public SportsMatchItem(String id, Match match, boolean live, String tagline, String localName,
            long durationMillis) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.match = match;
        this.live = live;
        this.tagline = tagline;
        this.localName = localName;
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
        return ContentKind.SportsMatch;
    }

    @Override
    public String toString() {
        String duration = DurationUtil.formatDuration(durationMillis);
        // The output is labelled SportsMatch, and the duration is formatted with
        // DurationUtil.formatDuration.
        StringBuilder sb = new StringBuilder("SportsMatch(id=");
        sb.append(id);
        sb.append(", match=");
        sb.append(match);
        sb.append(", live=");
        sb.append(live);
        sb.append(", tagline=");
        sb.append(tagline);
        sb.append(", localName=");
        sb.append(localName).append(", duration=").append(duration).append(", qrUrl=");
        return sb.append(qrUrl).append(", qrLabel=").append(qrLabel).append(")").toString();
    }

    @Override
    public int hashCode() {
        int h = id.hashCode() * 31;
        // Folds two fields in one step. The match hash is added and the sum multiplied by 31. Then
        // live adds 1231 for true or 1237 for false, the Boolean.hashCode values, before the next
        // multiply by 31.
        h = ((match.hashCode() + h) * 31 + (live ? 1231 : 1237)) * 31;
        h = (h + tagline.hashCode()) * 31;
        h = (h + localName.hashCode()) * 31;
        // Duration is hashed with Long.hashCode and compared with ==, which keeps hashCode
        // consistent with equals.
        h = (Long.hashCode(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and any other class return false here.
        if (!(o instanceof SportsMatchItem)) return false;
        SportsMatchItem other = (SportsMatchItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.match, other.match)) return false;
        if (this.live != other.live) return false;
        if (!Intrinsics.areEqual(this.tagline, other.tagline)) return false;
        if (!Intrinsics.areEqual(this.localName, other.localName)) return false;
        if (this.durationMillis != other.durationMillis) return false;
        if (!Intrinsics.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Intrinsics.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
