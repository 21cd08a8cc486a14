package app.feed.model;

/** Una tarjeta del cartel de eventos. */
public final class EventCard {
    public final String id;
    public final String title;
    public final String posterUrl;
    public final Float posterRatio;    // nullable
    public final String typeLabel;
    public final String typeColor;     // nullable
    public final String dateShort;
    public final String venue;         // nullable
    public final String municipality;  // nullable
    public final boolean today;

    public EventCard(String id, String title, String posterUrl, Float posterRatio, String typeLabel,
            String typeColor, String dateShort, String venue, String municipality, boolean today) {
        this.id = id;
        this.title = title;
        this.posterUrl = posterUrl;
        this.posterRatio = posterRatio;
        this.typeLabel = typeLabel;
        this.typeColor = typeColor;
        this.dateShort = dateShort;
        this.venue = venue;
        this.municipality = municipality;
        this.today = today;
    }
}
