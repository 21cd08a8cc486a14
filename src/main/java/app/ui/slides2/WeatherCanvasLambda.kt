package app.ui.slides2

import androidx.compose.runtime.Composable

/** Vuelve a componer el icono de clima con los mismos argumentos. */
private class WeatherCanvasLambda(
    private val condition: String,
    private val scale: Float,
    private val style: WeatherStyle,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fully qualified call that reuses the three captured arguments on every recomposition.
        app.ui.slides2.WeatherIcon(condition, scale, style)
    }
}
