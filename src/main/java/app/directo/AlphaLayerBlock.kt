package app.directo

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.animation.AnimatedFloatState

// Bloque de capa de opacidad para la vista de vídeo.
fun alphaLayerBlock(alphaProvider: AnimatedFloatState): (GraphicsLayerScope) -> Unit = { scope ->
    scope.alpha = alphaProvider.value
}
