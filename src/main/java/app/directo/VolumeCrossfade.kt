package app.directo

import androidx.media3.exoplayer.ExoPlayer
import app.animation.AnimatedFloatState
import app.player.monitor.VolumeControl

// Fundido cruzado: sube el vídeo y baja la radio.
fun volumeCrossfade(
    player: ExoPlayer,
    startVolume: Float,
    videoVolume: AnimatedFloatState,
    targetVideoVolume: Float,
    radioVolume: AnimatedFloatState,
    targetRadioVolume: Float
): suspend (Float) -> Unit = { v ->
    player.setVolume(startVolume + (1f - startVolume) * v)
    VolumeControl.setVolume(1f - v)
    videoVolume.animateTo(targetVideoVolume + (1f - targetVideoVolume) * v)
    radioVolume.animateTo(targetRadioVolume * (1f - v))
}
