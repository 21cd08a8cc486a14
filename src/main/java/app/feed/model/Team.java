/*
 * Immutable team value with a required full name and short name and an optional crest URL; equals
 * and hashCode cover all three fields in the same order.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

public final class Team {

    public final String name;
    public final String shortName;
    public final String crestUrl;        // nullable

    public Team(String name, String shortName, String crestUrl) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The null check reports this parameter as "short", the same label toString prints, rather
        // than the field name shortName.
        Intrinsics.checkNotNullParameter(shortName, "short");
        this.name = name;
        this.shortName = shortName;
        this.crestUrl = crestUrl;
    }

    @Override
    public String toString() {
        return new StringBuilder("Team(name=").append(name).append(", short=").append(shortName).append(", crestUrl=").append(crestUrl).append(")").toString();
    }

    @Override
    public int hashCode() {
        int h = name.hashCode() * 31;
        h = (h + shortName.hashCode()) * 31;
        // crestUrl is the only field marked nullable and adds 0 to the hash when absent.
        return h + (crestUrl == null ? 0 : crestUrl.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Team)) return false;
        Team other = (Team) o;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.shortName, other.shortName)) return false;
        if (!Intrinsics.areEqual(this.crestUrl, other.crestUrl)) return false;
        return true;
    }
}
