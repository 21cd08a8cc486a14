/*
 * Presents one featured dish as a feed item. It carries menu data (name, prices, section, badge,
 * tags and localName) and presentation data (duration, style and accent). getType always returns
 * ContentKind.MenuFeatured, and getId and getDuration return the stored fields. The QR fields are
 * fixed to null, so no instance has them, yet equals, hashCode and toString still include them.
 */
package app.feed.model;

import duration.DurationUtil;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Un plato destacado del menú.
 */
public final class MenuFeatured implements ContentItem {
    public final String id;
    @Override public final String getId() { return id; }

    @Override public final ContentKind getType() { return ContentKind.MenuFeatured; }

    // === Datos de la carta ===
    public final String name;
    public final String description;
    public final String imageUrl;
    public final List prices;
    public final String section;
    /** Insignia del plato. */
    public final String badge;
    public final List tags;
    /** Nombre del local. */
    public final String localName;

    // === Presentación ===
    public final long duration;
    public final String style;
    /** Color de acento. */
    public final String accent;
    /**
     * These are final, set to null here and never assigned by the constructor, so they are null in
     * every instance; equals finds them equal and hashCode adds 0 for each.
     */
    public final String qrUrl = null;
    public final String qrLabel = null;

    public MenuFeatured(String id, String name, String description,
                        String imageUrl, ArrayList prices, String section,
                        String badge, List tags, String localName,
                        long duration, String style, String accent) {
        // id, name, section, tags and style are checked before any field is assigned. description,
        // imageUrl, prices, badge, localName and accent are stored without a check.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(section, "section");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(style, "style");
        this.id = id;
        this.name = name; this.description = description; this.imageUrl = imageUrl;
        this.prices = prices; this.section = section; this.badge = badge; this.tags = tags;
        this.localName = localName; this.duration = duration; this.style = style; this.accent = accent;
    }

    /**
     * This returns the same duration that equals compares with == and hashCode passes to
     * Long.hashCode. It is in milliseconds.
     */
    @Override public final long getDuration() { return duration; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuFeatured)) return false;
        MenuFeatured other = (MenuFeatured) o;
        return id.equals(other.id)
                && name.equals(other.name)
                && Intrinsics.areEqual(description, other.description)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && Intrinsics.areEqual(prices, other.prices)
                && section.equals(other.section)
                && Intrinsics.areEqual(badge, other.badge)
                && Intrinsics.areEqual(tags, other.tags)
                && Intrinsics.areEqual(localName, other.localName)
                && duration == other.duration
                && style.equals(other.style)
                && Intrinsics.areEqual(accent, other.accent)
                && Intrinsics.areEqual(qrUrl, other.qrUrl)
                && Intrinsics.areEqual(qrLabel, other.qrLabel);
    }

    @Override public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (imageUrl == null ? 0 : imageUrl.hashCode());
        // Lists hash by content, so two instances built from equal lists hash alike. Because
        // prices and tags are stored as passed, changing those lists after construction changes
        // this hash.
        result = 31 * result + prices.hashCode();
        result = 31 * result + section.hashCode();
        result = 31 * result + (badge == null ? 0 : badge.hashCode());
        result = 31 * result + tags.hashCode();
        result = 31 * result + (localName == null ? 0 : localName.hashCode());
        // Long.hashCode XORs the high and low 32-bit halves, so 8000, with a zero high half,
        // hashes to 8000.
        result = 31 * result + Long.hashCode(duration);
        result = 31 * result + style.hashCode();
        result = 31 * result + (accent == null ? 0 : accent.hashCode());
        result = 31 * result + (qrUrl == null ? 0 : qrUrl.hashCode());
        result = 31 * result + (qrLabel == null ? 0 : qrLabel.hashCode());
        return result;
    }

    @Override public String toString() {
        // duration is rendered through DurationUtil.formatDuration instead of as the raw long, so
        // this text depends on that helper's output.
        return "MenuFeatured(id=" + id + ", name=" + name + ", description=" + description
                + ", imageUrl=" + imageUrl + ", prices=" + prices + ", section=" + section
                + ", badge=" + badge + ", tags=" + tags + ", localName=" + localName
                + ", duration=" + DurationUtil.formatDuration(duration) + ", style=" + style
                + ", accent=" + accent + ", qrUrl=" + qrUrl + ", qrLabel=" + qrLabel + ")";
    }
}
