/*
 * Chooses the menu slide to draw for a MenuBlock: kind 0 gives menuSlide, and any other kind gives
 * nightMenuSlide.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import app.feed.model.MenuBlock

private class SlideContentLambda2(private val kind: Int, private val slide: MenuBlock, private val color: Long) {
    @Composable operator fun invoke() {
        when (kind) {
            0 -> menuSlide(slide, color)
            else -> nightMenuSlide(slide, color)
        }
    }
}
