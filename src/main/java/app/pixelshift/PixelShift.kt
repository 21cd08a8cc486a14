package app.pixelshift

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.delay

/** Desplazamientos de unos pocos píxeles, en el orden en que se recorren. */
private val shifts = listOf(IntOffset(0, 0), IntOffset(2, 0), IntOffset(2, 2), IntOffset(0, 2))

/** Desplazamiento lento de toda la capa para que lo fijo no se queme en la pantalla: un paso por minuto. */
@Composable
fun rememberPixelShift(): State<IntOffset> = produceState(shifts[0]) {
    var step = 0
    while (true) {
        delay(60_000L)
        step = (step + 1) % shifts.size
        value = shifts[step]
    }
}

/** Esquina que cambia cada diez minutos, recorriendo [Corner] en orden. */
@Composable
fun rememberRotatingCorner(): State<Corner> = produceState(Corner.TopStart) {
    while (true) {
        delay(10 * 60_000L)
        value = Corner.entries[(value.ordinal + 1) % Corner.entries.size]
    }
}
