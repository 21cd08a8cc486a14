/*
 * Counts secondsLeft down from 60 once per second, then calls the current timeout callback.
 */
package app.slides

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class CountdownEffect(
    private val secondsLeft: MutableIntState,
    private val onTimeout: State<() -> Unit>
) {
    suspend fun run() {
        secondsLeft.intValue = 60
        while (secondsLeft.intValue > 0) {
            delay(1_000)
            secondsLeft.intValue = secondsLeft.intValue - 1
        }
        // Reached only if the coroutine is not cancelled during the 60 delays.
        onTimeout.value()
    }
}
