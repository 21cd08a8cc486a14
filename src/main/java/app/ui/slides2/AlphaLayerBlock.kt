/*
 * Makes a graphics layer half transparent when the menu entry is sold out, opaque otherwise.
 */
package app.ui.slides2

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.feed.model.MenuEntry

class AlphaLayerBlock(private val state: MenuEntry) : (GraphicsLayerScope) -> Unit {
    override fun invoke(lm: GraphicsLayerScope) {
        lm.alpha = if (state.soldOut) 0.5f else 1f
    }
}
