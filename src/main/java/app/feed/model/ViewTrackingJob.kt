package app.feed.model

// Registra la reproducción del contenido con la hora actual
class ViewTrackingJob(
    private val owner: SlidePlayer,
    private val item: ContentItem
) {
    suspend fun run() {
        // The time is taken when this job runs, not when the slide was shown.
        owner.plays.markPlayed(item.id, System.currentTimeMillis())
    }
}
