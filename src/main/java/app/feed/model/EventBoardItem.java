package app.feed.model;

import java.util.List;

/** Cartel de eventos: título, subtítulo y hasta cinco tarjetas. */
public final class EventBoardItem implements ContentItem {
    public final String id;
    public final String title;
    public final String subtitle;
    public final List<EventCard> events;
    public final long durationMillis;

    public EventBoardItem(String id, String title, String subtitle, List<EventCard> events,
            long durationMillis) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.events = events;
        this.durationMillis = durationMillis;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.EventBoard; }

    @Override
    public long getDuration() { return durationMillis; }
}
