/*
 * Once a second, rewrites both clock states with fresh formatter output, until the calling
 * coroutine is cancelled.
 */
package app.clock

import kotlinx.coroutines.delay

/** Actualiza reloj y fecha cada segundo. */
suspend fun ClockUpdater(
    timeState: androidx.compose.runtime.MutableState<String>,
    dateState: androidx.compose.runtime.MutableState<String>
) {
    // The first wait avoids repeating the values that were just seeded at composition.
    delay(1000)
    while (true) {
        timeState.value = formatTime()
        dateState.value = formatDate()
        delay(1000)
    }
}
