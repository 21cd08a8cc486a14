/*
 * Describes one scheduled or live fixture as an immutable value: competition labels and styling,
 * round, a start string with display labels for day and time, the two teams, an optional score,
 * and optional broadcast and venue text. Nothing is computed here. The constructor only guards the
 * six strings that must be present and stores the rest. equals, hashCode and toString cover all
 * seventeen fields in declaration order.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

/** Un partido: competición, equipos, marcador, día y hora. */
public final class Match {
    public final String id;

    /**
     * Sport flag that takes part in equality, so two matches with the same id but a different flag
     * are different values.
     */
    public final boolean basketball;

    public final String competitionName;
    public final String competitionShort;
    public final String competitionColor;
    public final String competitionLogoUrl;
    public final String round;
    /**
     * startAt is kept as a raw string next to the prebuilt dayLabel and timeLabel. Nothing here
     * parses it, so the three are never checked against each other.
     */
    public final String startAt;
    public final String dayLabel;
    public final String timeLabel;

    public final boolean inPlay;
    public final Team home;
    public final Team away;
    /**
     * Boxed so that a score can be absent: null means no score, while 0 is a real score.
     * Intrinsics.areEqual in equals treats two nulls as equal.
     */
    public final Integer scoreHome;
    public final Integer scoreAway;
    public final String tv;
    public final String venue;

    public Match(String id, boolean basketball,
                 String competitionName, String competitionShort,
                 String competitionColor, String competitionLogoUrl,
                 String round,
                 String startAt, String dayLabel, String timeLabel,
                 boolean inPlay, Team home, Team away,
                 Integer scoreHome, Integer scoreAway,
                 String tv, String venue) {
        // Six non-null checks run before any assignment, so a missing id, competition name, short
        // name, startAt, dayLabel or timeLabel stops construction before any field is set. home,
        // away and the remaining fields may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(competitionName, "competitionName");
        Intrinsics.checkNotNullParameter(competitionShort, "competitionShort");
        Intrinsics.checkNotNullParameter(startAt, "startAt");
        Intrinsics.checkNotNullParameter(dayLabel, "dayLabel");
        Intrinsics.checkNotNullParameter(timeLabel, "timeLabel");
        this.id = id;
        this.basketball = basketball;
        this.competitionName = competitionName;
        this.competitionShort = competitionShort;
        this.competitionColor = competitionColor;
        this.competitionLogoUrl = competitionLogoUrl;
        this.round = round;
        this.startAt = startAt;
        this.dayLabel = dayLabel;
        this.timeLabel = timeLabel;
        this.inPlay = inPlay;
        this.home = home;
        this.away = away;
        this.scoreHome = scoreHome;
        this.scoreAway = scoreAway;
        this.tv = tv;
        this.venue = venue;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Match)) return false;
        Match other = (Match) o;
        return id.equals(other.id)
                && basketball == other.basketball
                && competitionName.equals(other.competitionName)
                && competitionShort.equals(other.competitionShort)
                && Intrinsics.areEqual(competitionColor, other.competitionColor)
                && Intrinsics.areEqual(competitionLogoUrl, other.competitionLogoUrl)
                && Intrinsics.areEqual(round, other.round)
                && startAt.equals(other.startAt)
                && dayLabel.equals(other.dayLabel)
                && timeLabel.equals(other.timeLabel)
                && inPlay == other.inPlay
                && Intrinsics.areEqual(home, other.home)
                && Intrinsics.areEqual(away, other.away)
                && Intrinsics.areEqual(scoreHome, other.scoreHome)
                && Intrinsics.areEqual(scoreAway, other.scoreAway)
                && Intrinsics.areEqual(tv, other.tv)
                && Intrinsics.areEqual(venue, other.venue);
    }

    @Override public int hashCode() {
        int result = id.hashCode();
        // Booleans hash as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses. Each step multiplies the running result by 31 before adding the next field.
        result = 31 * result + (basketball ? 1231 : 1237);
        result = 31 * result + competitionName.hashCode();
        result = 31 * result + competitionShort.hashCode();
        result = 31 * result + (competitionColor == null ? 0 : competitionColor.hashCode());
        result = 31 * result + (competitionLogoUrl == null ? 0 : competitionLogoUrl.hashCode());
        result = 31 * result + (round == null ? 0 : round.hashCode());
        result = 31 * result + startAt.hashCode();
        result = 31 * result + dayLabel.hashCode();
        result = 31 * result + timeLabel.hashCode();
        result = 31 * result + (inPlay ? 1231 : 1237);
        // Nullable fields add 0 when null, which keeps hashCode consistent with equals, where two
        // nulls compare equal.
        result = 31 * result + (home == null ? 0 : home.hashCode());
        result = 31 * result + (away == null ? 0 : away.hashCode());
        result = 31 * result + (scoreHome == null ? 0 : scoreHome.hashCode());
        result = 31 * result + (scoreAway == null ? 0 : scoreAway.hashCode());
        result = 31 * result + (tv == null ? 0 : tv.hashCode());
        result = 31 * result + (venue == null ? 0 : venue.hashCode());
        return result;
    }

    @Override public String toString() {
        return "Match(id=" + id + ", basketball=" + basketball
                + ", competitionName=" + competitionName + ", competitionShort=" + competitionShort
                + ", competitionColor=" + competitionColor + ", competitionLogoUrl=" + competitionLogoUrl
                + ", round=" + round + ", startAt=" + startAt + ", dayLabel=" + dayLabel
                + ", timeLabel=" + timeLabel + ", inPlay=" + inPlay + ", home=" + home
                + ", away=" + away + ", scoreHome=" + scoreHome + ", scoreAway=" + scoreAway
                + ", tv=" + tv + ", venue=" + venue + ")";
    }
}
