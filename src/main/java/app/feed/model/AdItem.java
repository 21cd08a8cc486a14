package app.feed.model;

/** Anuncio: imagen o vídeo de una campaña. */
public final class AdItem implements ContentItem {
    public final String id;
    public final String campaignId;
    public final String imageUrl;     // nullable
    public final String videoUrl;     // nullable
    public final String advertiser;
    public final long durationMillis;
    public final String qrUrl;        // nullable
    public final String qrLabel;      // nullable

    public AdItem(String id, String campaignId, String imageUrl, String videoUrl, String advertiser,
            long durationMillis, String qrUrl, String qrLabel) {
        this.id = id;
        this.campaignId = campaignId;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.advertiser = advertiser;
        this.durationMillis = durationMillis;
        this.qrUrl = qrUrl;
        this.qrLabel = qrLabel;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.Ad; }

    @Override
    public long getDuration() { return durationMillis; }
}
