/*
 * Animates the scroll state 150 pixels down, suspending until the animation ends.
 */
package app.slides

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

class ScrollDownEffect(private val scrollState: ScrollState) {
    suspend fun run() {
        scrollState.animateScrollBy(150f)
    }
}
