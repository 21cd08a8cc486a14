/*
 * Reusable graphics-layer block that enlarges whatever it is applied to by 20% on both axes.
 */
package app.ui.slides2

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object GraphicsScaleLambda : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = 1.2f
        layer.scaleY = 1.2f
    }
}
