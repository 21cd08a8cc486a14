/*
 * Maps key presses to the given callbacks: Back, center and Enter call onBack, left and right call
 * onMove with -1 or 1, and up and down launch a scroll in scope. Every key-down except Back
 * increments pressCount, even one that is then ignored.
 */
package app.slides

import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyEventHandler(
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val onMove: (Int) -> Unit,
    private val pressCount: MutableIntState,
    private val scrollState: ScrollState
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val key = event.key
        // Back is consumed on both key-down and key-up so neither passes on, and onBack runs only
        // on key-down.
        if (key == Key.Back) {
            if (event.type == KeyEventType.KeyDown) onBack()
            return true
        }
        if (event.type != KeyEventType.KeyDown) return false
        pressCount.intValue += 1
        when (key) {
            Key.DirectionLeft -> onMove(-1)
            Key.DirectionRight -> onMove(1)
            Key.DirectionDown -> scope.launch { ScrollDownEffect(scrollState).run() }
            Key.DirectionUp -> scope.launch { ScrollUpEffect(scrollState).run() }
            Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> onBack()
            else -> return false
        }
        return true
    }
}
