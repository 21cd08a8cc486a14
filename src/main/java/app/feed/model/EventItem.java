package app.feed.model;

/** Un evento destacado de la agenda. */
public final class EventItem implements ContentItem {
    public final String id;
    public final String title;
    public final String posterUrl;     // nullable
    public final String venue;         // nullable
    public final String municipality;  // nullable
    public final String startAt;       // nullable
    public final String priceLabel;    // nullable
    public final long durationMillis;
    public final String qrUrl;         // nullable
    public final String qrLabel;       // nullable
    public final Float posterRatio;    // nullable
    public final String typeLabel;     // nullable
    public final String typeColor;     // nullable
    public final String dateLine;      // nullable
    public final EventTile tile;       // nullable
    public final String address;       // nullable
    public final boolean isFree;
    public final boolean today;

    public EventItem(String id, String title, String posterUrl, String venue, String municipality,
            String startAt, String priceLabel, long durationMillis, String qrUrl, String qrLabel,
            Float posterRatio, String typeLabel, String typeColor, String dateLine, EventTile tile,
            String address, boolean isFree, boolean today) {
        this.id = id;
        this.title = title;
        this.posterUrl = posterUrl;
        this.venue = venue;
        this.municipality = municipality;
        this.startAt = startAt;
        this.priceLabel = priceLabel;
        this.durationMillis = durationMillis;
        this.qrUrl = qrUrl;
        this.qrLabel = qrLabel;
        this.posterRatio = posterRatio;
        this.typeLabel = typeLabel;
        this.typeColor = typeColor;
        this.dateLine = dateLine;
        this.tile = tile;
        this.address = address;
        this.isFree = isFree;
        this.today = today;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.Event; }

    @Override
    public long getDuration() { return durationMillis; }
}
