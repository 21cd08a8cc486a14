/*
 * Represents a news entry in the feed as a ContentItem tagged ContentKind.News. It holds a
 * required id and title, an optional image URL, publication text and category, a display duration
 * in milliseconds, and an optional QR URL and label. Unlike the menu and sports items, the QR
 * fields here come straight from the constructor. equals compares the eight fields in declaration
 * order with null-safe checks, and hashCode chains the same fields with factor 31, so the two
 * agree.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import duration.DurationUtil;

public final class NewsItem implements ContentItem {

    public final String id;
    public final String title;
    public final String imageUrl;  // nullable
    /**
     * Kept as a plain String; nothing here parses or checks its format.
     */
    public final String publishedAt;         // nullable
    public final String category;        // nullable
    public final long durationMillis;
    public final String qrUrl;       // nullable
    public final String qrLabel;       // nullable

    public NewsItem(String id, String title, String imageUrl, String publishedAt, String category,
            long durationMillis, String qrUrl, String qrLabel) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.publishedAt = publishedAt;
        this.category = category;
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
        return ContentKind.News;
    }

    @Override
    public String toString() {
        // The duration is formatted once up front; the builder then appends the fields in
        // declaration order under the label News rather than NewsItem.
        String duration = DurationUtil.formatDuration(durationMillis);
        StringBuilder sb = new StringBuilder("News(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", imageUrl=");
        sb.append(imageUrl);
        sb.append(", publishedAt=");
        sb.append(publishedAt);
        sb.append(", category=");
        sb.append(category).append(", duration=").append(duration).append(", qrUrl=");
        return sb.append(qrUrl).append(", qrLabel=").append(qrLabel).append(")").toString();
    }

    @Override
    public int hashCode() {
        int h = id.hashCode() * 31;
        h = (h + title.hashCode()) * 31;
        // Fields marked nullable add 0 to the chain when null instead of having hashCode called on
        // them.
        h = (h + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        h = (h + (publishedAt == null ? 0 : publishedAt.hashCode())) * 31;
        h = (h + (category == null ? 0 : category.hashCode())) * 31;
        // Duration is hashed with Long.hashCode and compared with ==, which keeps hashCode
        // consistent with equals.
        h = (Long.hashCode(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof excludes both null and other ContentItem classes, so a NewsItem never equals
        // a VideoItem, even with the same id and duration.
        if (!(o instanceof NewsItem)) return false;
        NewsItem other = (NewsItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) return false;
        if (!Intrinsics.areEqual(this.publishedAt, other.publishedAt)) return false;
        if (!Intrinsics.areEqual(this.category, other.category)) return false;
        if (this.durationMillis != other.durationMillis) return false;
        if (!Intrinsics.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Intrinsics.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
