package app.feed.model;

/** Bienvenida con el nombre del local. */
public final class WelcomeSlide implements ContentItem {
    public final String id;
    public final String localName;
    public final long durationMillis;
    public final String qrUrl;     // nullable
    public final String qrLabel;   // nullable

    public WelcomeSlide(String id, String localName, long durationMillis, String qrUrl,
            String qrLabel) {
        this.id = id;
        this.localName = localName;
        this.durationMillis = durationMillis;
        this.qrUrl = qrUrl;
        this.qrLabel = qrLabel;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.Welcome; }

    @Override
    public long getDuration() { return durationMillis; }
}
