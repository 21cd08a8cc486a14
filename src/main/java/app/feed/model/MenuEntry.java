/*
 * Holds one menu entry that carries a list of prices, as an immutable value: a required name, an
 * optional description and image, a prices list, required tags and allergens lists, and sold-out
 * and featured flags. equals, hashCode and toString cover all eight fields. Lists compare by
 * content and in order, so [a, b] and [b, a] differ.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Una entrada del menú con sus precios.
 */
public final class MenuEntry {
    public final String name;
    public final String description;
    public final String imageUrl;

    /**
     * prices is a raw List, so the type of its elements is not fixed here; equality and hashing
     * rely on whatever equals and hashCode those elements define.
     */
    public final List prices;
    public final List tags;
    public final List allergens;
    public final boolean soldOut;
    public final boolean featured;

    public MenuEntry(String name, String description, String imageUrl,
                     ArrayList prices, List tags, List allergens,
                     boolean soldOut, boolean featured) {
        // name, tags and allergens are checked before any assignment. description, imageUrl and
        // prices are stored without a check, and equals treats the two strings as nullable.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(allergens, "allergens");
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.prices = prices;
        this.tags = tags;
        this.allergens = allergens;
        this.soldOut = soldOut;
        this.featured = featured;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuEntry)) return false;
        MenuEntry other = (MenuEntry) o;
        return name.equals(other.name)
                && Intrinsics.areEqual(description, other.description)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && Intrinsics.areEqual(prices, other.prices)
                && Intrinsics.areEqual(tags, other.tags)
                && Intrinsics.areEqual(allergens, other.allergens)
                && soldOut == other.soldOut
                && featured == other.featured;
    }

    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (imageUrl == null ? 0 : imageUrl.hashCode());
        result = 31 * result + prices.hashCode();
        result = 31 * result + tags.hashCode();
        result = 31 * result + allergens.hashCode();
        // The two flags close the hash: true adds 1231 and false adds 1237, each after the usual
        // multiply by 31.
        result = 31 * result + (soldOut ? 1231 : 1237);
        result = 31 * result + (featured ? 1231 : 1237);
        return result;
    }

    @Override public String toString() {
        return "MenuEntry(name=" + name + ", description=" + description + ", imageUrl=" + imageUrl
                + ", prices=" + prices + ", tags=" + tags + ", allergens=" + allergens
                + ", soldOut=" + soldOut + ", featured=" + featured + ")";
    }
}
