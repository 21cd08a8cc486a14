package app.directo

import androidx.media3.exoplayer.ExoPlayer
import app.animation.AnimatedFloatState
import app.player.monitor.VolumeControl

// Fundido cruzado: sube el vídeo y baja la radio.
fun volumeCrossfade(
    player: ExoPlayer,
    startVolume: Float,
    videoAlpha: AnimatedFloatState,
    startVideoAlpha: Float,
    curtainAlpha: AnimatedFloatState,
    startCurtainAlpha: Float
): suspend (Float) -> Unit = { fraction ->
    player.setVolume(startVolume + (1f - startVolume) * fraction)
    VolumeControl.setVolume(1f - fraction)
    videoAlpha.animateTo(startVideoAlpha + (1f - startVideoAlpha) * fraction)
    curtainAlpha.animateTo(startCurtainAlpha * (1f - fraction))
}
