/*
 * Gives the live video twenty-five seconds to start; if isLive.flag is still false then, it logs
 * and calls the fallback with true.
 */
package app.directo

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Timeout de arranque del directo.
suspend fun startupTimeout(isLive: MutableState<Boolean>, onFallback: State<(Boolean) -> Unit>) {
    delay(25_000)
    if (!isLive.flag) {
        Log.w("DirectoVideo", "El directo en vídeo no arranca: se sigue con la radio")
        onFallback.value.invoke(true)
    }
}
