/*
 * Retries the live stream: zero attempts does nothing, three or more call the fallback with true,
 * otherwise it re-prepares the player after four seconds.
 */
package app.directo

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

// Reintento del stream en vivo cuando el origen se cae.
suspend fun liveStreamRetry(
    player: ExoPlayer,
    attempts: MutableIntState,
    onFallback: State<(Boolean) -> Unit>
) {
    if (attempts.intValue == 0) return
    if (attempts.intValue >= 3) { onFallback.value.invoke(true); return }
    delay(4_000)
    player.seekToDefaultPosition()
    player.prepare()
}
