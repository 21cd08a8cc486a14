/*
 * Presents one menu page as a feed item, with a title, page label, localName, accent, a list of
 * tabs and a list of dish cards, shown for a stored duration. getType reports
 * ContentKind.MenuPage, and the QR fields are fixed to null in every instance. equals, hashCode
 * and toString cover all ten fields, and the lists are compared by content.
 */
package app.feed.model;

import duration.DurationUtil;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/** Una página del menú con pestañas y tarjetas de platos. */
public final class MenuGrid implements ContentItem {
    public final String id;
    @Override public final String getId() { return id; }

    @Override public final ContentKind getType() { return ContentKind.MenuPage; }

    public final String title;
    public final String pageLabel;

    /** Nombre del local. */
    public final String localName;
    public final String accent;
    /** Pestañas del menú. */
    public final List tabs;
    /** Tarjetas de platos del menú. */
    public final List cards;

    public final long duration;

    public final String qrUrl = null;
    public final String qrLabel = null;

    public MenuGrid(String id, String title, String pageLabel, String localName,
                    String accent, ArrayList tabs, ArrayList cards, long duration) {
        // Only id is checked. The other seven arguments are stored as given, and the two lists by
        // reference, so later changes to those lists show up in equals and hashCode.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id; this.title = title; this.pageLabel = pageLabel; this.localName = localName;
        this.accent = accent; this.tabs = tabs; this.cards = cards; this.duration = duration;
    }

    @Override public final long getDuration() { return duration; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuGrid)) return false;
        MenuGrid other = (MenuGrid) o;
        // Fields other than id and duration are compared with Intrinsics.areEqual, which returns
        // true when both sides are null and otherwise calls equals on the first.
        return id.equals(other.id)
                && Intrinsics.areEqual(title, other.title)
                && Intrinsics.areEqual(pageLabel, other.pageLabel)
                && Intrinsics.areEqual(localName, other.localName)
                && Intrinsics.areEqual(accent, other.accent)
                && Intrinsics.areEqual(tabs, other.tabs)
                && Intrinsics.areEqual(cards, other.cards)
                && duration == other.duration
                && Intrinsics.areEqual(qrUrl, other.qrUrl)
                && Intrinsics.areEqual(qrLabel, other.qrLabel);
    }

    @Override public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (pageLabel == null ? 0 : pageLabel.hashCode());
        result = 31 * result + localName.hashCode();
        result = 31 * result + (accent == null ? 0 : accent.hashCode());
        result = 31 * result + tabs.hashCode();
        result = 31 * result + cards.hashCode();
        // Long.hashCode folds duration to 32 bits: 10000 has a zero high half, so 10000 is added
        // after the multiply by 31.
        result = 31 * result + Long.hashCode(duration);
        result = 31 * result + (qrUrl == null ? 0 : qrUrl.hashCode());
        result = 31 * result + (qrLabel == null ? 0 : qrLabel.hashCode());
        return result;
    }

    @Override public String toString() {
        return "MenuGrid(id=" + id + ", title=" + title + ", pageLabel=" + pageLabel
                + ", localName=" + localName
                + ", accent=" + accent + ", tabs=" + tabs + ", cards=" + cards
                + ", duration=" + DurationUtil.formatDuration(duration) + ", qrUrl=" + qrUrl
                + ", qrLabel=" + qrLabel + ")";
    }
}
