package app.feed.model

/** El reloj, en pantalla cuando el manifiesto no trae diapositivas. */
object ClockItem : ContentItem {
    override fun getId(): String = "clock"

    override fun getType(): ContentKind = ContentKind.Clock

    /** One minute; the loop shows the clock again when it ends. */
    override fun getDuration(): Long = 60_000L
}
