/*
 * Holds one immutable menu page of the feed as a ContentItem: an id, title, optional page label,
 * local name, a list of columns, a display duration in milliseconds, a style and an optional
 * accent. The constructor null-checks only id and style, and it always leaves qrUrl and qrLabel
 * null. equals compares all ten fields with null-safe Intrinsics.areEqual, and the duration with
 * ==. hashCode folds the same fields in the same order with the multiply-by-31 chain, so equal
 * pages hash alike.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import duration.DurationUtil;
import java.util.ArrayList;
import java.util.List;

public final class MenuPage implements ContentItem {

    public final String id;
    public final String title;
    public final String pageLabel;          // nullable
    public final String localName;
    /**
     * Raw list kept exactly as the constructor received it, not copied, so changing that ArrayList
     * afterwards changes this page's equals and hashCode results.
     */
    public final List columns;
    public final long durationMillis;
    public final String style;
    public final String accent;             // nullable
    public final String qrUrl;              // nullable
    public final String qrLabel;            // nullable

    public MenuPage(String id, String title, String pageLabel, String localName, ArrayList columns,
            long durationMillis, String style, String accent) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(style, "style");
        this.id = id;
        this.title = title;
        this.pageLabel = pageLabel;
        this.localName = localName;
        this.columns = columns;
        this.durationMillis = durationMillis;
        this.style = style;
        this.accent = accent;
        // No parameter feeds the QR fields, so every MenuPage built here has both set to null;
        // they still take part in toString, equals and hashCode.
        this.qrUrl = null;
        this.qrLabel = null;
    }

    @Override
    public String getId() { return id; }

    @Override
    public long getDuration() { return durationMillis; }

    @Override
    public ContentKind getType() {
        return ContentKind.MenuPage;
    }

    @Override
    public String toString() {
        // The duration is printed through DurationUtil.formatDuration, not as the raw millisecond
        // count stored in durationMillis.
        return new StringBuilder("MenuPage(id=").append(id).append(", title=").append(title).append(", pageLabel=").append(pageLabel).append(", localName=").append(localName).append(", columns=").append(columns).append(", duration=").append(DurationUtil.formatDuration(durationMillis)).append(", style=").append(style).append(", accent=").append(accent).append(", qrUrl=").append(qrUrl).append(", qrLabel=").append(qrLabel).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash and multiplies by 31, and the fields marked nullable add
        // 0 when null. Only the last field, qrLabel, is added without a final multiply.
        int h = id.hashCode() * 31;
        h = (h + title.hashCode()) * 31;
        h = (h + (pageLabel == null ? 0 : pageLabel.hashCode())) * 31;
        h = (h + localName.hashCode()) * 31;
        h = (h + columns.hashCode()) * 31;
        // Duration is hashed as a long here and compared as a long in equals, so the two stay consistent.
        h = (Long.hashCode(durationMillis) + h) * 31;
        h = (h + style.hashCode()) * 31;
        h = (h + (accent == null ? 0 : accent.hashCode())) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof MenuPage)) return false;
        MenuPage other = (MenuPage) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.pageLabel, other.pageLabel)) return false;
        if (!Intrinsics.areEqual(this.localName, other.localName)) return false;
        if (!Intrinsics.areEqual(this.columns, other.columns)) return false;
        if (this.durationMillis != other.durationMillis) return false;
        if (!Intrinsics.areEqual(this.style, other.style)) return false;
        if (!Intrinsics.areEqual(this.accent, other.accent)) return false;
        if (!Intrinsics.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Intrinsics.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
