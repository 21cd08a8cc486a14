/*
 * Holds one menu line as an immutable value: a required name plus an optional price string and
 * description, with equals, hashCode and toString covering all three.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Un plato del menú con su precio y su descripción.
 */
public final class MenuItem {
    public final String name;
    public final String price;
    public final String description;

    public MenuItem(String name, String price, String description) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.price = price;
        this.description = description;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuItem)) return false;
        MenuItem other = (MenuItem) o;
        return name.equals(other.name)
                && Intrinsics.areEqual(price, other.price)
                && Intrinsics.areEqual(description, other.description);
    }

    @Override public int hashCode() {
        // Null fields add 0. For name "a" with a null price and description, the steps give 97,
        // then 31*97 = 3007, then 31*3007 = 93217.
        int result = name.hashCode();
        result = 31 * result + (price == null ? 0 : price.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        return result;
    }

    @Override public String toString() {
        return "MenuItem(name=" + name + ", price=" + price + ", description=" + description + ")";
    }
}
