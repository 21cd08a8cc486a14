/*
 * Holds three strings as a composable lambda whose invocation renders Step, passing extra as the
 * image URL.
 */
package app.ui.slides

import androidx.compose.runtime.Composable

class ScreenLambda(
    private val text: String,
    private val subtitle: String,
    private val extra: String,
    private val flags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Step(text = text, subtitle = subtitle, imageUrl = extra)
    }
}
