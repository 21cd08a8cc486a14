/*
 * Writes a callback argument into one captured MutableState, either storing it as given or as a
 * Boolean, or turning input start and end events into true or false.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import input.InputEnd
import input.InputStart

// Lambda bodies that write into [state], selected by [kind].
class StateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> state.value = p1
            1 -> state.value = p1 as Boolean
            // This stores true only for an InputEnd, and any other value, null included, stores
            // false.
            2 -> state.value = p1 is InputEnd
            3 -> {
                p1 as InputStart
                state.value = true
            }
            4 -> {
                p1 as InputEnd
                state.value = false
            }
            else -> {
                p1 as InputEnd
                state.value = false
            }
        }
        return Unit
    }
}
