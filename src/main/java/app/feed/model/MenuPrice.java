/*
 * Pairs a menu label with its price text as an immutable value; both are required non-null
 * Strings, and equals and hashCode cover both.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

public final class MenuPrice {

    public final String label;
    public final String price;

    public MenuPrice(String label, String price) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(price, "price");
        this.label = label;
        this.price = price;
    }

    @Override
    public String toString() {
        return "MenuPrice(label=" + label + ", price=" + price + ")";
    }

    @Override
    public int hashCode() {
        // Example: label "A" (hash 65) and price "B" (hash 66) give 65 * 31 + 66 = 2081.
        return label.hashCode() * 31 + price.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuPrice)) return false;
        MenuPrice other = (MenuPrice) o;
        if (!Intrinsics.areEqual(this.label, other.label)) return false;
        if (!Intrinsics.areEqual(this.price, other.price)) return false;
        return true;
    }
}
