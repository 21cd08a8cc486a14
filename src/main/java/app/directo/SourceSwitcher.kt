package app.directo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import app.animation.AnimatedFloatState
import app.player.monitor.VolumeControl

// Conmutación entre vídeo y radio.
suspend fun sourceSwitcher(
    useRadio: Boolean,
    player: ExoPlayer,
    videoVolume: AnimatedFloatState,
    radioVolume: AnimatedFloatState,
    isLive: MutableState<Boolean>,
    onFallback: State<(Boolean) -> Unit>,
    radioActive: MutableState<Boolean>,
    fadeEnabled: MutableState<Boolean>
) {
    // Going to video crossfades only when live with fades enabled; otherwise nothing changes.
    if (!useRadio) {
        if (isLive.flag && fadeEnabled.value) {
            animateEase(volumeCrossfade(player, player.volume, videoVolume, videoVolume.value, radioVolume, radioVolume.value))
            // Forces the radio silent after the crossfade, whatever the last animated value was.
            VolumeControl.setVolume(0f)
        }
        return
    }
    // Not live: hand over immediately, without fading.
    if (!isLive.flag) { onFallback.value.invoke(radioActive.value); return }
    animateEase(volumeFade(player, player.volume, videoVolume, videoVolume.value))
    // Restores full radio level after the video fade-out.
    VolumeControl.setVolume(1f)
    onFallback.value.invoke(radioActive.value)
}
