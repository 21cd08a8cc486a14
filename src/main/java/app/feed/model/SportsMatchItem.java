package app.feed.model;

import checks.Checks;
import duration.DurationUtil;
import rules.ContentRules;
import util.HashCombiner;

/**
 * Final, so equals can use instanceof without a subclass breaking symmetry.
 */
public final class SportsMatchItem implements ContentItem {

    public final String id;
    public final Match match;
    public final boolean live;
    public final String tagline;
    public final String localName;
    public final long durationMillis;
    public final String qrUrl;       // nullable
    public final String qrLabel;       // nullable

    /**
     * Only id is checked for null; match, tagline and localName are stored as given.
     */
    public SportsMatchItem(String id, Match match, boolean live, String tagline, String localName,
            long durationMillis) {
        Checks.checkNotNullParameter(id, "id");
        this.id = id;
        this.match = match;
        this.live = live;
        this.tagline = tagline;
        this.localName = localName;
        this.durationMillis = durationMillis;
        // This is the only constructor, so qrUrl and qrLabel are always null here, yet they still
        // count in equals and hashCode.
        this.qrUrl = null;
        this.qrLabel = null;
    }

    @Override
    public String getId() { return id; }

    @Override
    public long getDuration() { return durationMillis; }

    @Override
    public boolean isVisible() { return ContentRules.isVisible(this); }

    @Override
    public ContentKind getType() {
        return ContentKind.SportsMatch;
    }

    @Override
    public String toString() {
        java.lang.String hum = DurationUtil.formatDuration(durationMillis);
        StringBuilder sb = new StringBuilder("SportsMatch(id=");
        sb.append(id);
        sb.append(", match=");
        sb.append(match);
        sb.append(", live=");
        sb.append(live);
        sb.append(", tagline=");
        sb.append(tagline);
        sb.append(", localName=");
        androidx.media3.common.util.b_2.y(sb, localName, ", duration=", hum, ", qrUrl=");
        return androidx.media3.common.util.b_2.l(sb.append(qrUrl).append(", qrLabel="), qrLabel, ")");
    }

    @Override
    public int hashCode() {
        int h = id.hashCode() * 31;
        // match.hashCode() is called directly, so hashing needs a non-null match. live adds 1231
        // for true or 1237 for false, the values Boolean.hashCode uses. The sum is then multiplied
        // by 31 before tagline is folded in.
        h = ((match.hashCode() + h) * 31 + (live ? 1231 : 1237)) * 31;
        h = HashCombiner.combine(tagline, h, 31);
        h = HashCombiner.combine(localName, h, 31);
        // Duration is hashed and compared only through DurationUtil, which keeps hashCode
        // consistent with equals.
        h = (DurationUtil.hashMillis(durationMillis) + h) * 31;
        h = (h + (qrUrl == null ? 0 : qrUrl.hashCode())) * 31;
        return h + (qrLabel == null ? 0 : qrLabel.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SportsMatchItem)) return false;
        SportsMatchItem other = (SportsMatchItem) o;
        if (!Checks.areEqual(this.id, other.id)) return false;
        if (!Checks.areEqual(this.match, other.match)) return false;
        if (this.live != other.live) return false;
        if (!Checks.areEqual(this.tagline, other.tagline)) return false;
        if (!Checks.areEqual(this.localName, other.localName)) return false;
        if (!DurationUtil.equalsMillis(this.durationMillis, other.durationMillis)) return false;
        if (!Checks.areEqual(this.qrUrl, other.qrUrl)) return false;
        if (!Checks.areEqual(this.qrLabel, other.qrLabel)) return false;
        return true;
    }
}
