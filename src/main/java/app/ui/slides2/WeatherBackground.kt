/*
 * Paints an animated weather backdrop onto a DrawScope as stacked layers, each switched on by the
 * weather string or the windy flag: a sun glow, twinkling stars, slanted rain streaks, a lightning
 * flash, wind streaks and finally a bottom darkening. Layers are drawn in that order, so later
 * ones paint over earlier ones. All motion comes from phase. Star positions come from particles as
 * fractions of the canvas size, so the same list fits any canvas size.
 */
package app.ui.slides2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sin

/**
 * Implements the function type (DrawScope) -> Unit. All inputs are private vals, so a different
 * frame state needs a new instance.
 */
class WeatherBackground(
    private val weather: String,
    private val intensity: Float,
    private val particles: List<Triple<Float, Float, Int>>,
    private val phase: Float,
    private val lightning: Float,
    private val windy: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        // Only the exact names "soleado" and "calor" draw the sun glow, centred near the top-right
        // at (0.92w, 0.08h) with a radius of 30% of the width. Its centre alpha is intensity ×
        // 0.75, so an intensity of 1 gives 0.75.
        if (weather == "soleado" || weather == "calor") {
            val sunR = w * 0.3f
            scope.drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color(0xFFFFF5C8).copy(alpha = intensity * 0.75f),
                        Color(0x40FFDC78),
                        Color.Transparent,
                    ),
                    radius = sunR,
                    center = Offset(w * 0.92f, h * 0.08f),
                ),
                radius = sunR,
                center = Offset(w * 0.92f, h * 0.08f),
            )
        }

        if (weather.contains("noche")) {
            // Estrellas: posición relativa (x, y) y semilla del parpadeo.
            for ((x, y, seed) in particles) {
                // The sine is mapped from [-1,1] to an alpha in [0.25,1]. For a non-negative seed,
                // seed % 3 + 1 gives a speed of 1, 2 or 3. For example, seed 4 at phase 0 gives
                // sin(4) ≈ -0.757, hence ((0.243) / 2) × 0.75 + 0.25 ≈ 0.34.
                val tw = ((sin(phase * 6.28f * (seed % 3 + 1) + seed) + 1f) / 2f) * 0.75f + 0.25f
                // Seeds that are multiples of 5 become larger 2.5px stars, and all others are
                // 1.5px.
                scope.drawCircle(
                    Color.White.copy(alpha = tw),
                    radius = if (seed % 5 == 0) 2.5f else 1.5f,
                    center = Offset(x * w, y * h),
                )
            }
        }

        if (weather == "lluvia" || weather == "tormenta") {
            // Streaks are spaced 30px apart, starting at -h and running across the width, so about
            // (w + h) / 30 lines are drawn. Each slants 60px to the left between its top point and
            // the bottom edge.
            var dx = -h
            while (dx < w) {
                // The shift repeats every 30px, the same as the line spacing, so the pattern loops
                // without a jump. For example, phase 0.01 gives a shift of 9 and dy = 27 % 60 - 20
                // = 7; dy always falls in [-20,40).
                val shift = (phase * 900f) % 30f
                val dy = (shift * 3f) % 60f - 20f
                scope.drawLine(
                    color = Color.White.copy(alpha = 0.28f),
                    start = Offset(dx + shift, dy),
                    end = Offset(dx + shift - 60f, h),
                    strokeWidth = 1.2f,
                )
                dx += 30f
            }
        }

        if (weather == "tormenta") {
            // The overlay appears only while lightning exceeds 0.9, so values below that threshold
            // never flash.
            if (lightning > 0.9f) {
                scope.drawRect(Color.White.copy(alpha = 0.18f))
            }
        }

        if (windy) {
            val lines = 7
            for (i in 0 until lines) {
                // The seven streaks sit at 0.12h, 0.24h and so on down to 0.84h. Depending on i %
                // 3, they drift with phase at a speed of 1.2, 1.5 or 1.8.
                val yy = (i * 0.12f + 0.12f) * h
                val phaseOffset = ((i % 3) * 0.3f + 1.2f) * phase
                // For non-negative input, the start x wraps within [-0.3w, w), so streaks re-enter
                // from just off the left edge. For example, with i = 2 at phase 0, (0.34 % 1.3 -
                // 0.3) × w gives 0.04w.
                val x0 = ((0.17f * i + phaseOffset) % 1.3f - 0.3f) * w
                scope.drawLine(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.45f),
                            Color.Transparent,
                        ),
                        startX = x0,
                        endX = x0 + 210f,
                    ),
                    start = Offset(x0, yy),
                    end = Offset(x0 + 210f, yy),
                    strokeWidth = 1.5f,
                )
            }
        }

        // Drawn last over every other layer: the canvas stays clear down to 40% of its height,
        // then darkens to 35% black at the bottom.
        scope.drawRect(
            brush = Brush.verticalGradient(
                0.4f to Color.Transparent,
                1f to Color.Black.copy(alpha = 0.35f),
            ),
        )
    }
}
