/*
 * Composable that renders a menu entry's content through CartaSlides, choosing the layout by
 * variant.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.feed.model.MenuEntry

class ContentSection(
    private val state: MenuEntry,
    private val items: List<Item>,
    private val bg: Color,
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only variant 0 uses mantelContent; any other value, negatives included, falls to
        // mantelListContent.
        when (variant) {
            0 -> CartaSlides.mantelContent(state, items, bg)
            else -> CartaSlides.mantelListContent(state, items, bg)
        }
    }
}
