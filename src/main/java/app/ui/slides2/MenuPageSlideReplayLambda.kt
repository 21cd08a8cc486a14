/*
 * Forwards its slide and colour arguments, in that order, to MenuPageSlide.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.feed.model.MenuPage

@Composable
fun MenuPageSlideReplayLambda(slide: MenuPage, color: Color) {
    MenuPageSlide(slide, color)
}
