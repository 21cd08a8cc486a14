/*
 * Runs an endless slideshow loop. It loads the manifest, then on each pass reads the tick and
 * manifest, picks a slide, publishes it to owner.currentItem and the collector, and waits. A null
 * manifest emits null until one appears. An empty slide list shows ClockItem until its duration
 * ends or PreloadPageJob sees a change. Real slides wait their duration, cut short by PageLoadJob
 * events. previousList and previousIndex carry the position between passes and are cleared
 * whenever the loop restarts.
 */
package app.feed.model

import android.util.Log
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

// Ciclo de diapositivas: emite la actual y espera su duración o un evento que lo interrumpa
class SlideLoopCollector(
    private val owner: SlidePlayer
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        owner.manifestRepository.load()
        var previousList: List<ContentItem>? = null
        var previousIndex: Int? = null
        while (true) {
            // Read before waiting, so the jobs can detect a tick that changed during this pass.
            val position = owner.tick.value
            val page = owner.manifestRepository.flow.value
            if (page == null) {
                owner.currentItem.value = null
                collector.emit(null)
                // Clearing the state after this makes the new manifest start at index 0.
                owner.manifestRepository.flow.first { it != null }
                previousList = null
                previousIndex = null
                continue
            }
            val all = page.slides
            if (all.isEmpty()) {
                owner.currentItem.value = ClockItem
                collector.emit(ClockItem)
                withTimeoutOrNull(ClockItem.duration) {
                    PreloadPageJob(owner, page, position).run()
                }
                previousList = null
                previousIndex = null
                continue
            }
            // Consumed once; it is only honoured when the list is the same instance as last pass.
            val pending = owner.pendingPosition
            owner.pendingPosition = null
            val nextIndex = when {
                pending != null && previousList === all -> {
                    // floorMod wraps negative jumps: pending -1 with 5 slides gives 4.
                    java.lang.Math.floorMod(pending, all.size)
                }
                all.isEmpty() -> -1
                previousList == null || previousIndex == null || previousIndex < 0 -> 0
                previousList !== all -> {
                    val previousIds = previousList.map { it.id }
                    val currentIds = all.map { it.id }
                    // A new list instance with the same ids in the same order advances normally.
                    if (previousIds == currentIds) {
                        (previousIndex + 1) % all.size
                    } else {
                        // La lista cambió: se sigue tras la aparición más cercana del último contenido
                        val previousId = previousList.getOrNull(previousIndex)?.id
                        val currentIndices = all.indices.filter { all[it].id == previousId }
                        if (currentIndices.isNotEmpty()) {
                            val lastIndex: Int = previousIndex
                            // With previousIndex 3 and the id found at 1 and 4, nearest is 4, so 5
                            // slides give (4+1)%5 = 0.
                            val nearest = currentIndices.minBy { abs(it - lastIndex) }
                            (nearest + 1) % all.size
                        } else if (previousIndex < all.size) {
                            // The id is gone, so the same index now shows whatever moved into that
                            // slot.
                            previousIndex
                        } else {
                            0
                        }
                    }
                }
                else -> {
                    (previousIndex + 1) % all.size
                }
            }
            val next = all[nextIndex]
            owner.currentItem.value = next
            collector.emit(next)
            Log.d("SlidePlayer", "En pantalla [${nextIndex + 1}/${all.size}] ${next.id}")
            if (next.isActive) {
                // registra la reproducción sin bloquear el ciclo
                owner.scope.launch {
                    ViewTrackingJob(owner, next).run()
                }
            }
            val dur = next.duration.toDuration(DurationUnit.MILLISECONDS)
            val minDur = 1.toDuration(DurationUnit.SECONDS)
            // Durations under one second are raised to it: 300 ms becomes 1 s.
            val finalDur = if (dur.compareTo(minDur) < 0) minDur else dur
            // Does not start timing while progress is false.
            owner.progress.first { it }
            // Null on timeout; otherwise a channel value, Int.MIN_VALUE for a tick change, or
            // -2147483647 for a pause.
            var pageJumpEvent = withTimeoutOrNull(finalDur) {
                PageLoadJob(owner, position).run()
            }
            // Pausa: se espera a reanudar y se vuelve a contar la duración completa
            while (pageJumpEvent == -2147483647) {
                owner.progress.first { it }
                pageJumpEvent = withTimeoutOrNull(finalDur) {
                    PageLoadJob(owner, position).run()
                }
            }
            val jumpInt = pageJumpEvent ?: 0
            if (pageJumpEvent == Int.MIN_VALUE) {
                // Reinicio del ciclo por comando
                Log.i("SlidePlayer", "Ciclo reiniciado por comando")
                previousList = null
                previousIndex = null
                continue
            }
            // A nonzero channel value is a relative jump: index 2 plus 3 stores 5, which is
            // wrapped on the next pass.
            if (jumpInt != 0) {
                owner.pendingPosition = nextIndex + jumpInt
            }
            // Kept by identity so the next pass can tell an unchanged list from a replaced one.
            previousList = all
            previousIndex = nextIndex
        }
    }
}
