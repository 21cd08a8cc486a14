/*
 * Draws a translucent white dashed line along the bottom edge of whatever DrawScope it is given.
 */
package app.ui.slides2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Dibuja una línea discontinua blanca semitransparente a lo largo del borde inferior.
 */
object DividerDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Dashes are 4 px on and 12 px off, a 16 px cycle. The 3 px stroke is centred on y =
        // height, so half of it falls below the bounds.
        scope.drawLine(
            color = Color.White.copy(alpha = 0.35f),
            start = Offset(0f, scope.size.height),
            end = Offset(scope.size.width, scope.size.height),
            strokeWidth = 3f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 12f)),
        )
    }
}
