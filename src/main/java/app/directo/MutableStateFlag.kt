package app.directo

import androidx.compose.runtime.MutableState

/** El valor de un estado de sí/no. */
val MutableState<Boolean>.flag: Boolean
    get() = value
