package app.feed.model;

/** Imagen (o vídeo) del local con título y QR opcionales. */
public final class LocalImageItem implements ContentItem {
    public final String id;
    public final String imageUrl;
    public final String title;      // nullable
    public final long durationMillis;
    public final String videoUrl;   // nullable
    public final String qrUrl;      // nullable
    public final String qrLabel;    // nullable

    public LocalImageItem(String id, String imageUrl, String title, long durationMillis,
            String videoUrl, String qrUrl, String qrLabel) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.durationMillis = durationMillis;
        this.videoUrl = videoUrl;
        this.qrUrl = qrUrl;
        this.qrLabel = qrLabel;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.LocalImage; }

    @Override
    public long getDuration() { return durationMillis; }
}
