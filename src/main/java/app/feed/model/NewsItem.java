package app.feed.model;

import checks.Checks;
import duration.DurationUtil;
import rules.ContentRules;
import util.HashCombiner;

/**
 * Final, so equals can use instanceof without a subclass breaking symmetry.
 */
public final class NewsItem implements ContentItem {

    public final String id;
    public final String title;
    public final String imageUrl;  // nullable
    public final String publishedAt;         // nullable
    public final String category;        // nullable
    public final long durationMillis;
    public final String qrUrl;       // nullable
    public final String qrLabel;       // nullable

    /**
     * Only id and title are checked for null. Every other reference field may be null, and
     * hashCode counts a null one as 0.
     */
    public NewsItem(String id, String title, String imageUrl, String publishedAt, String category,
            long durationMillis, String qrUrl, String qrLabel) {
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(title, "title");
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
    public boolean isVisible() { return ContentRules.isVisible(this); }

    @Override
    public ContentKind getType() {
        return ContentKind.News;
    }

    @Override
    public String toString() {
        // The formatted duration is printed, not the raw millisecond count.
        java.lang.String hum = DurationUtil.formatDuration(durationMillis);
        StringBuilder sb = new StringBuilder("News(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", imageUrl=");
        sb.append(imageUrl);
        sb.append(", publishedAt=");
        sb.append(publishedAt);
        sb.append(", category=");
        androidx.media3.common.util.b_2.y(sb, category, ", duration=", hum, ", qrUrl=");
        return androidx.media3.common.util.b_2.l(sb.append(qrUrl).append(", qrLabel="), qrLabel, ")");
    }

    @Override
    public int hashCode() {
        // The constructor guarantees a non-null id, so its hashCode is called directly. Fields are
        // folded in with a factor of 31 in the same order equals compares them, so adding a field
        // means changing both methods.
        int h = id.hashCode() * 31;
        h = HashCombiner.combine(title, h, 31);
        h = (h + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        h = (h + (publishedAt == null ? 0 : publishedAt.hashCode())) * 31;
        h = (h + (category == null ? 0 : category.hashCode())) * 31;
        // Duration is hashed and compared only through DurationUtil, which keeps hashCode
        // consistent with equals.
        h = (DurationUtil.hashMillis(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsItem)) return false;
        NewsItem other = (NewsItem) o;
        if (!Checks.areEqual(this.id, other.id)) return false;
        if (!Checks.areEqual(this.title, other.title)) return false;
        if (!Checks.areEqual(this.imageUrl, other.imageUrl)) return false;
        if (!Checks.areEqual(this.publishedAt, other.publishedAt)) return false;
        if (!Checks.areEqual(this.category, other.category)) return false;
        if (!DurationUtil.equalsMillis(this.durationMillis, other.durationMillis)) return false;
        if (!Checks.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Checks.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
