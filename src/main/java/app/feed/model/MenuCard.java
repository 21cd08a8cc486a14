/*
 * Holds one dish card of a menu as an immutable value. It carries a name, an optional description
 * and image, a required tile string, a price string with a from flag, an extras list, required
 * tags and allergens lists, and sold-out and featured flags. equals, hashCode and toString cover
 * all eleven fields, comparing the three lists by content.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Una tarjeta de plato del menú.
 */
public final class MenuCard {
    public final String name;
    public final String description;
    public final String imageUrl;
    public final String tile;

    /**
     * price is a required string, not a number, so equality compares the exact text: two prices
     * written differently are unequal even if they mean the same amount.
     */
    public final String price;
    /** True cuando el precio se muestra como "desde". */
    public final boolean from;
    public final List extras;
    public final List tags;
    public final List allergens;
    public final boolean soldOut;
    public final boolean featured;

    public MenuCard(String name, String description, String imageUrl,
                    String tile, String price, boolean from,
                    ArrayList extras, List tags, List allergens,
                    boolean soldOut, boolean featured) {
        // Five checks run before any field is set: name, tile, price, tags and allergens must be
        // non-null. description, imageUrl and extras are stored without a check.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(tile, "tile");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(allergens, "allergens");
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.tile = tile;
        this.price = price;
        this.from = from;
        // The three lists are kept as the references passed in, so later changes made through the
        // caller's lists also change this card's equals and hashCode.
        this.extras = extras;
        this.tags = tags;
        this.allergens = allergens;
        this.soldOut = soldOut;
        this.featured = featured;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuCard)) return false;
        MenuCard other = (MenuCard) o;
        return name.equals(other.name)
                && Intrinsics.areEqual(description, other.description)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && tile.equals(other.tile)
                && price.equals(other.price)
                && from == other.from
                && Intrinsics.areEqual(extras, other.extras)
                && Intrinsics.areEqual(tags, other.tags)
                && Intrinsics.areEqual(allergens, other.allergens)
                && soldOut == other.soldOut
                && featured == other.featured;
    }

    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (imageUrl == null ? 0 : imageUrl.hashCode());
        result = 31 * result + tile.hashCode();
        result = 31 * result + price.hashCode();
        result = 31 * result + (from ? 1231 : 1237);
        result = 31 * result + extras.hashCode();
        result = 31 * result + tags.hashCode();
        result = 31 * result + allergens.hashCode();
        result = 31 * result + (soldOut ? 1231 : 1237);
        result = 31 * result + (featured ? 1231 : 1237);
        return result;
    }

    @Override public String toString() {
        return "MenuCard(name=" + name + ", description=" + description + ", imageUrl=" + imageUrl
                + ", tile=" + tile + ", price=" + price + ", from=" + from + ", extras=" + extras
                + ", tags=" + tags + ", allergens=" + allergens + ", soldOut=" + soldOut
                + ", featured=" + featured + ")";
    }
}
