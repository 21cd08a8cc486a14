/*
 * Represents a video entry in the feed as a ContentItem tagged ContentKind.Video. It holds a
 * required id and title, a thumbnail URL, an optional human-readable duration text and programa,
 * the display duration in milliseconds, and an optional QR URL and label, all taken from the
 * constructor. equals checks the eight fields in declaration order with null-safe comparisons.
 * hashCode chains the same fields with factor 31, so the two stay consistent.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import duration.DurationUtil;

public final class VideoItem implements ContentItem {

    public final String id;
    public final String title;
    public final String thumbnailUrl;
    /**
     * Text only: nothing here ties it to durationMillis, so the two can disagree, and both take
     * part in equals.
     */
    public final String durationHuman;  // nullable
    public final String programa;        // nullable
    /**
     * This millisecond value, not durationHuman, is what getDuration returns.
     */
    public final long durationMillis;
    public final String qrUrl;       // nullable
    public final String qrLabel;       // nullable

    public VideoItem(String id, String title, String thumbnailUrl, String durationHuman,
            String programa, long durationMillis, String qrUrl, String qrLabel) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.durationHuman = durationHuman;
        this.programa = programa;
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
        return ContentKind.Video;
    }

    @Override
    public String toString() {
        // formatDuration is applied to durationMillis, while durationHuman is printed as stored
        // beside it.
        String duration = DurationUtil.formatDuration(durationMillis);
        StringBuilder sb = new StringBuilder("Video(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", thumbnailUrl=");
        sb.append(thumbnailUrl);
        sb.append(", durationHuman=");
        sb.append(durationHuman);
        sb.append(", programa=");
        sb.append(programa).append(", duration=").append(duration).append(", qrUrl=");
        return sb.append(qrUrl).append(", qrLabel=").append(qrLabel).append(")").toString();
    }

    @Override
    public int hashCode() {
        int h = id.hashCode() * 31;
        h = (h + title.hashCode()) * 31;
        // thumbnailUrl is null-guarded here like the fields marked nullable and adds 0 when null.
        h = (h + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode())) * 31;
        h = (h + (durationHuman == null ? 0 : durationHuman.hashCode())) * 31;
        h = (h + (programa == null ? 0 : programa.hashCode())) * 31;
        // Duration is hashed with Long.hashCode and compared with ==, which keeps hashCode
        // consistent with equals.
        h = (Long.hashCode(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and other ContentItem classes return false, even with a matching id and duration.
        if (!(o instanceof VideoItem)) return false;
        VideoItem other = (VideoItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.thumbnailUrl, other.thumbnailUrl)) return false;
        if (!Intrinsics.areEqual(this.durationHuman, other.durationHuman)) return false;
        if (!Intrinsics.areEqual(this.programa, other.programa)) return false;
        if (this.durationMillis != other.durationMillis) return false;
        if (!Intrinsics.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Intrinsics.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
