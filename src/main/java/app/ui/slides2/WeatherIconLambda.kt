/*
 * Captures the condition, the animation flag, the scale and the offsets, and passes them unchanged
 * to AmbienteBackground on each invocation.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable

private class WeatherIconLambda(
    private val condition: String,
    private val animated: Boolean,
    private val scale: Float,
    private val offsetX: Float,
    private val offsetY: Float,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AmbienteBackground(condition, animated, scale, offsetX, offsetY)
    }
}
