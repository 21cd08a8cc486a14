package app.ui.slides2

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.feed.model.MenuFeatured

/**
 * Wraps the layout in textStyle so every text that sets no style of its own inherits it.
 */
@Composable
internal fun MenuFeaturedSlideContent(slide: MenuFeatured, accentColor: Color, suffix: String) = ProvideTextStyle(textStyle) {
    MenuSlideContent(
        slide,
        accentColor,
        suffix,
    ).invoke()
}
