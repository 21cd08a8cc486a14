package app.feed.model;

import java.util.ArrayList;
import java.util.List;

/** La carta del local: título, platos, pie, imagen y QR opcionales. */
public final class LocalMenuItem implements ContentItem {
    public final long durationMillis;
    public final String id;
    public final String title;
    public final String footer;     // nullable
    public final String imageUrl;   // nullable
    public final String qrUrl;      // nullable
    public final String qrLabel;    // nullable
    public final List<MenuItem> items;

    /** The duration comes first. */
    public LocalMenuItem(long durationMillis, String id, String title, String footer,
            String imageUrl, String qrUrl, String qrLabel, ArrayList<MenuItem> items) {
        this.durationMillis = durationMillis;
        this.id = id;
        this.title = title;
        this.footer = footer;
        this.imageUrl = imageUrl;
        this.qrUrl = qrUrl;
        this.qrLabel = qrLabel;
        this.items = items;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.LocalMenu; }

    @Override
    public long getDuration() { return durationMillis; }
}
