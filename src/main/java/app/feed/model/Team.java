package app.feed.model;

import checks.Checks;
import util.HashCombiner;

public final class Team {

    public final String name;
    public final String shortName;
    public final String crestUrl;        // nullable

    public Team(String name, String shortName, String crestUrl) {
        Checks.checkNotNullParameter(name, "name");
        // The reported parameter name is "short", matching the label toString uses rather than the
        // field name shortName.
        Checks.checkNotNullParameter(shortName, "short");
        this.name = name;
        this.shortName = shortName;
        this.crestUrl = crestUrl;
    }

    @Override
    public String toString() {
        return androidx.media3.common.util.b_2.l(new StringBuilder("Team(name=").append(name).append(", short=").append(shortName).append(", crestUrl="), crestUrl, ")");
    }

    @Override
    public int hashCode() {
        // name is checked for null, so its hashCode is called directly. A null crestUrl adds 0.
        // The field order must match equals.
        int h = name.hashCode() * 31;
        h = HashCombiner.combine(shortName, h, 31);
        return h + (crestUrl == null ? 0 : crestUrl.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Team)) return false;
        Team other = (Team) o;
        if (!Checks.areEqual(this.name, other.name)) return false;
        if (!Checks.areEqual(this.shortName, other.shortName)) return false;
        if (!Checks.areEqual(this.crestUrl, other.crestUrl)) return false;
        return true;
    }
}
