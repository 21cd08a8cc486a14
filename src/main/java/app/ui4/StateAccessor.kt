package app.ui4

import androidx.compose.runtime.MutableState

// Reads [state] (kind 0) or switches it off (kind 1) or on (other kinds).
class StateAccessor(val state: MutableState<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> state.value
            // Kind 1 and all other kinds return Unit, so only kind 0 yields the state's value.
            1 -> { state.value = false; Unit }
            else -> { state.value = true; Unit }
        }
}
