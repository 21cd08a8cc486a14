/*
 * Draws page dots for a slide, with text1 as the current page, textColor for the active dot and
 * accentColor for the inactive dots.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SlideTextContent(
    private val variant: Int,
    private val text1: String,
    private val textColor: Color,
    private val accentColor: Color,
) {
    @Composable
    operator fun invoke() {
            // Both branches make the same call, so variant has no effect on the output.
            when (variant) {
                0 -> CartaSlides.pageDots(current = text1, activeColor = textColor, inactiveColor = accentColor)
                else -> CartaSlides.pageDots(current = text1, activeColor = textColor, inactiveColor = accentColor)
            }

    }
}
