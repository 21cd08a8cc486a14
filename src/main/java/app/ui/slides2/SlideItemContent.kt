/*
 * Picks the card drawn for a slide item. Variant 0 casts item to MenuCard and passes it to
 * CartaSlides.marketCard, and any other value casts it to Team and draws it with BigTeam.
 */
package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.feed.model.MenuCard
import app.feed.model.Team

internal class SlideItemContent(
    private val variant: Int,
    private val color: Color,
    private val modifier: Modifier,
    private val item: Any?,
) {
    @Composable
    operator fun invoke() {
            when (variant) {
                // The cast throws when item is null or of the wrong type.
                0 -> CartaSlides.marketCard(card = item as MenuCard, accent = color, modifier = modifier)
                else -> BigTeam(team = item as Team, accent = color, modifier = modifier)
            }

    }
}
