package app.directo

import androidx.media3.exoplayer.ExoPlayer
import app.animation.AnimatedFloatState
import app.player.monitor.VolumeControl

// Fundido de volumen entre vídeo y radio.
fun volumeFade(
    player: ExoPlayer,
    startVolume: Float,
    radioVolume: AnimatedFloatState,
    targetRadioVolume: Float
): suspend (Float) -> Unit = { v ->
    player.setVolume(startVolume * (1f - v))
    VolumeControl.setVolume(v.coerceAtLeast(0.001f))
    radioVolume.animateTo(targetRadioVolume * (1f - v))
}
