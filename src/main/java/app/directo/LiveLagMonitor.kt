package app.directo

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

// Monitor de retraso en directos en vivo.
suspend fun liveLagMonitor(
    player: ExoPlayer,
    ended: MutableState<Boolean>,
    stopped: MutableState<Boolean>,
    isLive: MutableState<Boolean>
) {
    // Before the stream has ended, return without setting stopped.
    if (!ended.value) return
    while (!stopped.value) {
        val lag = player.bufferedPosition - player.currentPosition
        // Poll every 250 ms only while live, ready and buffered at least 3 s ahead; anything else
        // sets stopped and ends the loop.
        if (isLive.flag && lag >= 3_000 && player.playbackState == Player.STATE_READY)
            delay(250) else stopped.value = true
    }
}
