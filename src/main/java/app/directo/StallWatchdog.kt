/*
 * Does nothing unless live, then polls every two seconds and switches to radio once the last frame
 * time is over twenty seconds old.
 */
package app.directo

import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Vigilancia de congelación del directo a la radio.
suspend fun stallWatchdog(
    isLive: MutableState<Boolean>,
    lastFrameTime: MutableState<Long>,
    onFallback: State<(Boolean) -> Unit>
) {
    if (!isLive.flag) return
    delay(2_000)
    while (true) {
        val last = lastFrameTime.value
        // Zero is skipped; last 100000 and now 120001 give 20001 ms, which triggers.
        if (last != 0L && SystemClock.elapsedRealtime() - last > 20_000) {
            Log.w("DirectoVideo", "El directo en vídeo lleva 20 s atascado: vuelve la radio")
            onFallback.value.invoke(true); break
        }
        delay(2_000)
    }
}
