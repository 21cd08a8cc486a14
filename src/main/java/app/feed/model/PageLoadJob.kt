package app.feed.model

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

// Primer evento que interrumpe la espera de la diapositiva: un comando del canal,
// un cambio de posición (reinicio) o una pausa (-2147483647)
class PageLoadJob(
    private val owner: SlidePlayer,
    private val position: Int
) {
    /**
     * Only the first event counts, and first() cancels the other sources. Channel values pass
     * through unchanged as relative jumps. Any position other than the one this slide started with
     * becomes Int.MIN_VALUE. A false progress value becomes the pause code.
     */
    suspend fun run(): Int = merge(
        owner.ticker.receiveAsFlow(),
        flow { owner.tick.collect(DistinctCollector(this, position)) }.map { Int.MIN_VALUE },
        owner.progress.filter { !it }.map { -2147483647 }
    ).first()
}
