/*
 * Composable that passes its label, modifier and day flag straight to AgendaSlides.cartel and adds
 * nothing of its own.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ContentRecomposeLambda(
    label: String,
    modifier: Modifier,
    isDay: Boolean
) {
    AgendaSlides.cartel(label = label, modifier = modifier, isDay = isDay)
}
