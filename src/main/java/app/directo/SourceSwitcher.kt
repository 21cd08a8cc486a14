/*
 * Switches between video and radio: going to radio fades the player volume and video alpha out,
 * restores the radio volume and then calls the fallback with the ended state.
 */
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
    videoAlpha: AnimatedFloatState,
    curtainAlpha: AnimatedFloatState,
    isLive: MutableState<Boolean>,
    onFallback: State<(Boolean) -> Unit>,
    ended: MutableState<Boolean>,
    zoomDone: MutableState<Boolean>
) {
    // Going to video crossfades only when live with the start-up zoom done; otherwise nothing changes.
    if (!useRadio) {
        if (isLive.flag && zoomDone.value) {
            animateEase(volumeCrossfade(player, player.volume, videoAlpha, videoAlpha.value, curtainAlpha, curtainAlpha.value))
            // Pins the radio volume at 0 once the crossfade returns.
            VolumeControl.setVolume(0f)
        }
        return
    }
    // Not live: skip the fade and call the fallback at once.
    if (!isLive.flag) { onFallback.value.invoke(ended.value); return }
    animateEase(volumeFade(player, player.volume, videoAlpha, videoAlpha.value))
    VolumeControl.setVolume(1f)
    onFallback.value.invoke(ended.value)
}
