package app.ui.slides2

import androidx.compose.runtime.Composable

/**
 * Composable que delega su render según el parámetro kind.
 *
 * @param title título a mostrar
 * @param subtitle subtítulo a mostrar
 * @param kind 0 = eventDetailLine, otro valor = labeledValue
 */
class DelegatingComposableLambda(
    private val title: String,
    private val subtitle: String,
    private val flags: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0, negative values included, renders labeledValue with title as
        // label and subtitle as value.
        when (kind) {
            0 -> eventDetailLine(title = title, subtitle = subtitle)
            else -> labeledValue(label = title, value = subtitle)
        }
    }
}
