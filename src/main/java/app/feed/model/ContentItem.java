package app.feed.model;

/** Un contenido del ciclo de diapositivas. */
public interface ContentItem {
    String getId();

    ContentKind getType();

    /** Tiempo en pantalla, en milisegundos. */
    long getDuration();

    /** Whether a showing is counted as a play (ViewTrackingJob). */
    default boolean isActive() { return true; }
}
