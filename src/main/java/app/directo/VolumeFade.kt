package app.directo

import androidx.media3.exoplayer.ExoPlayer
import app.animation.AnimatedFloatState
import app.player.monitor.VolumeControl

// Fundido de volumen entre vídeo y radio.
fun volumeFade(
    player: ExoPlayer,
    startVolume: Float,
    videoAlpha: AnimatedFloatState,
    startVideoAlpha: Float
): suspend (Float) -> Unit = { fraction ->
    player.setVolume(startVolume * (1f - fraction))
    VolumeControl.setVolume(fraction.coerceAtLeast(0.001f))
    videoAlpha.animateTo(startVideoAlpha * (1f - fraction))
}
