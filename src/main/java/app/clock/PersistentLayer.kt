/*
 * Draws caller content inside a full-screen box that is shifted by a pixel-shift offset. The shift
 * moves the content, vignette and badges together. The overlays are a darkening vignette, a clock
 * badge in one top corner and a LiveBadge in the opposite top corner. Both corners follow
 * rememberRotatingCorner. Children are drawn in declaration order, so the badges sit above the
 * vignette and the vignette above the content.
 */
package app.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.nowplaying.NowPlayingInfo
import app.pixelshift.Corner
import app.pixelshift.rememberPixelShift
import app.pixelshift.rememberRotatingCorner

@Composable
fun CornerVignette() {
    val darkening = Color.Black
    // The top edge starts at 0.88 alpha, eases to 0.35 by 18% of the height and clears at 25%. The
    // middle half is untouched, and the bottom quarter ramps up to 0.8 at the very edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to darkening.copy(alpha = 0.88f),
                        0.18f to darkening.copy(alpha = 0.35f),
                        0.25f to darkening.copy(alpha = 0f),
                        0.75f to darkening.copy(alpha = 0f),
                        1f to darkening.copy(alpha = 0.8f),
                    ),
                ),
            ),
    )
}

@Composable
fun PersistentLayer(
    nowPlaying: NowPlayingInfo,
    showVignette: Boolean = true,
    showCover: Boolean = true,
    content: @Composable () -> Unit,
) {
    val pixelShift by rememberPixelShift()
    val corner by rememberRotatingCorner()
    // Rotating corners fold onto the top row; the cover takes the other top corner.
    val anchor = if (corner.ordinal % 2 == 0) Corner.TopStart else Corner.TopEnd
    // This is always the other top corner, which keeps the clock badge and the cover from landing
    // in the same corner.
    val mirrored = if (anchor == Corner.TopStart) Corner.TopEnd else Corner.TopStart
    Box(Modifier.fillMaxSize().offset { pixelShift }) {
        Box(Modifier.fillMaxSize()) {
            content()
        }
        // The vignette darkens the edges behind the clock badge, so the flag turns both off.
        if (showVignette) {
            CornerVignette()
            ClockBadge(anchor)
        }
        if (showCover) {
            // The badge is inset 56 dp on both axes and fixed at 280 dp wide in its corner. It is
            // drawn whether or not the vignette is shown.
            LiveBadge(
                nowPlaying = nowPlaying,
                modifier = Modifier
                    .align(mirrored.alignment)
                    .padding(horizontal = 56.dp, vertical = 56.dp)
                    .width(280.dp),
            )
        }
    }
}
