/*
 * Immutable tab entry made of a required name and an active flag, with equals and hashCode over
 * both fields.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

public final class MenuTab {

    public final String name;
    public final boolean active;

    public MenuTab(String name, boolean active) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.active = active;
    }

    @Override
    public String toString() {
        return "MenuTab(name=" + name + ", active=" + active + ")";
    }

    @Override
    public int hashCode() {
        int h = name.hashCode() * 31;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false; for name "A",
        // an active tab hashes to 65 * 31 + 1231 = 3246.
        h += (active ? 1231 : 1237);
        return h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuTab)) return false;
        MenuTab other = (MenuTab) o;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (this.active != other.active) return false;
        return true;
    }
}
