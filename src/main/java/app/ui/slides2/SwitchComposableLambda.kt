/*
 * Wraps a kind code and an untyped value as a composable lambda; invoking it casts the value to
 * the type the chosen branch needs and passes the modifier through.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.clock.LiveBadge
import nowplaying.NowPlayingInfo

/**
 * Monta uno de tres composables segun [kind], con [value] como contenido.
 */
private class SwitchComposableLambda(
    private val kind: Int,
    private val value: Any,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 0 and 1 need a String, and any other kind needs a NowPlayingInfo, so a mismatched
        // value throws ClassCastException.
        when (kind) {
            0 -> MutedLoopingVideo(value as String, modifier)
            1 -> eventPosterPanel(value as String, modifier)
            else -> LiveBadge(value as NowPlayingInfo, modifier)
        }
    }
}
