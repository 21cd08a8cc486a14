/*
 * Strokes white pitch markings, 3 px wide, sized to the draw scope: an inset border, a halfway
 * line, a centre circle and two goal areas. The arched flag picks half circles centred on each
 * goal line instead of rectangles.
 */
package app.ui.slides2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.jvm.internal.Lambda

// Draws the pitch markings; arched switches the goal areas from boxes to half circles.
class CanvasDrawLambda(val arched: Boolean) : Lambda<Unit>(1), Function1<DrawScope, Unit> {
  override fun invoke(p1: DrawScope) {
    val stroke = Stroke(width = 3f)
    val width = p1.size.width
    val height = p1.size.height
    // Pad is 3% of width; on a 960 by 540 area it is 28.8, so the border spans 902.4 by 482.4.
    val pad = width * 0.03f
    p1.drawRect(color = Color.White, topLeft = Offset(x = pad, y = pad), size = Size(width - 2 * pad, height - 2 * pad), style = stroke)
    val gx = width / 2f
    p1.drawLine(Color.White, start = Offset(x = gx, y = pad), end = Offset(x = gx, y = height - pad), strokeWidth = 3f)
    p1.drawCircle(Color.White, radius = height * 0.16f, center = Offset(x = gx, y = height / 2f), style = stroke)
    if (arched) {
        // Each arc's bounding square has side 0.44 of height and is centred on a goal line at mid
        // height; the left arc sweeps from top through right to bottom and the right arc mirrors
        // it, so both bulge into the pitch.
        p1.drawArc(Color.White, startAngle = -90f, sweepAngle = 180f, useCenter = false, topLeft = Offset(x = pad - height * 0.22f, y = height * 0.28f), size = Size(height * 0.44f, height * 0.44f), style = stroke)
        p1.drawArc(Color.White, startAngle = 90f, sweepAngle = 180f, useCenter = false, topLeft = Offset(x = width - pad - height * 0.22f, y = height * 0.28f), size = Size(height * 0.44f, height * 0.44f), style = stroke)
    } else {
        p1.drawRect(Color.White, topLeft = Offset(x = pad, y = height * 0.28f), size = Size(width * 0.13f, height * 0.44f), style = stroke)
        p1.drawRect(Color.White, topLeft = Offset(x = width - pad - width * 0.13f, y = height * 0.28f), size = Size(width * 0.13f, height * 0.44f), style = stroke)
    }
  }
}
