/*
 * Holds one text slide of the content feed as an immutable value: an id, a title, a body, optional
 * image, accent and QR fields, and a display duration. It exposes id, kind and duration through
 * ContentItem. Its equals, hashCode and toString cover all eight fields, so two instances with the
 * same values are interchangeable as set members and map keys.
 */
package app.feed.model;

import duration.DurationUtil;
import kotlin.jvm.internal.Intrinsics;

/** Texto del local con título y cuerpo. */
public final class LocalText implements ContentItem {
    public final String id;
    @Override public final String getId() { return id; }

    @Override public final ContentKind getType() { return ContentKind.LocalText; }

    public final String title;
    public final String body;
    public final String imageUrl;
    public final String accent;
    public final long duration;
    public final String qrUrl;
    public final String qrLabel;

    public LocalText(String id, String title, String body,
                     String imageUrl, String accent, long duration,
                     String qrUrl, String qrLabel) {
        // Only id, title and body are checked, and they are checked before any field is set.
        // imageUrl, accent, qrUrl and qrLabel may be null, which is why equals and hashCode treat
        // those four as nullable.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        this.id = id; this.title = title; this.body = body; this.imageUrl = imageUrl;
        this.accent = accent; this.duration = duration; this.qrUrl = qrUrl; this.qrLabel = qrLabel;
    }

    @Override public final long getDuration() { return duration; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalText)) return false;
        LocalText other = (LocalText) o;
        return id.equals(other.id)
                && title.equals(other.title)
                && body.equals(other.body)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && Intrinsics.areEqual(accent, other.accent)
                && duration == other.duration
                && Intrinsics.areEqual(qrUrl, other.qrUrl)
                && Intrinsics.areEqual(qrLabel, other.qrLabel);
    }

    @Override public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + body.hashCode();
        result = 31 * result + (imageUrl == null ? 0 : imageUrl.hashCode());
        result = 31 * result + (accent == null ? 0 : accent.hashCode());
        // Long.hashCode folds the 64-bit duration into 32 bits by XORing its high and low halves;
        // for example, 5000 has a zero high half and so hashes to 5000.
        result = 31 * result + Long.hashCode(duration);
        result = 31 * result + (qrUrl == null ? 0 : qrUrl.hashCode());
        result = 31 * result + (qrLabel == null ? 0 : qrLabel.hashCode());
        return result;
    }

    @Override public String toString() {
        return "LocalText(id=" + id + ", title=" + title + ", body=" + body
                + ", imageUrl=" + imageUrl + ", accent=" + accent
                + ", duration=" + DurationUtil.formatDuration(duration) + ", qrUrl=" + qrUrl
                + ", qrLabel=" + qrLabel + ")";
    }
}
