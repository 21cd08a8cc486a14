/*
 * Draws a weather icon by scaling the canvas so that one unit is a hundredth of the smaller side,
 * then painting suns, moons, clouds, drops and a bolt at fixed coordinates in that 100-unit scene.
 * The condition string picks the mix of shapes, and any unknown string gets the sun-with-cloud
 * layout. WeatherStyle is passed to every helper and also supplies the bolt alpha and the fog
 * drift.
 */
package app.ui.slides2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Dibuja el icono del clima segun [condition] en un lienzo de 100x100
 * unidades, escalado al lado menor del area disponible.
 */
internal class WeatherIconDrawer(
    private val condition: String,
    private val style: WeatherStyle,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // For example, a 300x200 area gives u = 2, so the 100-unit scene covers 200x200 from the
        // top-left corner, because the scale pivot is Offset.Zero.
        val u = scope.size.minDimension / 100f
        // Captured before drawing so that the end of invoke can put it back and undo any change
        // made while drawing.
        val sceneSize = scope.drawContext.size
        // The save and the matching restore bracket the scale so that later drawing in this scope
        // is not scaled.
        scope.drawContext.canvas.save()
        scope.drawContext.transform.scale(u, u, Offset.Zero)
        when (condition) {
            "sol" -> scope.drawSun(50f, 50f, 22f, style)
            "luna" -> scope.drawPath(moonPath(46f, 50f, 26f), Color(0xFFF3EAD0))
            "sol-nubes" -> {
                scope.drawSun(32f, 32f, 19f, style)
                scope.drawCloud(30f, 40f, 0.72f, style)
            }
            "luna-nubes" -> {
                scope.drawPath(moonPath(30f, 32f, 21f), Color(0xFFF3EAD0))
                scope.drawCloud(30f, 40f, 0.72f, style)
            }
            "nubes" -> {
                // Shapes paint in call order, so the second cloud covers the lighter, smaller one
                // behind it.
                scope.drawCloud(-2f, 8f, 0.70f, style, Color(0xFFDFE6EE))
                scope.drawCloud(12f, 22f, 0.90f, style)
            }
            "chubascos" -> {
                scope.drawSun(30f, 26f, 16f, style)
                scope.drawCloud(26f, 28f, 0.74f, style)
                scope.drawRaindrops(3, 46f, 80f, style)
            }
            "lluvia" -> {
                scope.drawCloud(4f, 2f, 0.9f, style, Color(0xFFE3E9F0), Color(0xFF9AA8B8))
                scope.drawRaindrops(4, 26f, 70f, style)
            }
            "tormenta" -> {
                scope.drawCloud(4f, 0f, 0.9f, style, Color(0xFFC9D1DB), Color(0xFF6B7686))
                // The bolt is painted after the cloud so it sits on top, and its alpha comes from
                // style.
                scope.drawPath(boltPath, Color(0xFFFFD23F).copy(alpha = style.flashAlpha))
                scope.drawRaindrops(2, 24f, 68f, style)
            }
            "nieve" -> {
                scope.drawCloud(4f, 2f, 0.9f, style)
                scope.drawRaindrops(3, 30f, 76f, style)
            }
            "niebla" -> {
                scope.drawCloud(6f, 0f, 0.85f, style, Color(0xFFE9EDF2))
                // Each lower fog bar is 8 units shorter, 4 units further right and 0.20 less
                // opaque; for example, i = 2 gives width 56 and alpha 0.45 at y 88, plus drift
                // times 4.
                listOf(64f, 76f, 88f).forEachIndexed { i, yy ->
                    scope.drawRoundRect(
                        color = Color(0xFFE9EDF2).copy(alpha = 0.85f - i * 0.20f),
                        topLeft = Offset(14f + i * 4f + style.drift * 4f, yy),
                        size = Size(72f - i * 8f, 6f),
                        cornerRadius = CornerRadius(3f),
                    )
                }
            }
            else -> {
                scope.drawSun(32f, 32f, 19f, style)
                scope.drawCloud(30f, 40f, 0.72f, style)
            }
        }
        // This undoes the scale before the saved size is written back.
        scope.drawContext.canvas.restore()
        scope.drawContext.size = sceneSize
    }
}
