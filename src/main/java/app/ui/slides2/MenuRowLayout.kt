/*
 * Lays out one menu item as a column: a bottom-aligned row holding the name and, when a price
 * exists, a stretching divider and the price, then an optional one-line description. It extends
 * BoxWithConstraintsScope so it can read maxWidth from the BoxWithConstraints that MenuRow wraps
 * around it.
 */
package app.ui.slides2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.feed.model.MenuItem
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Content of a menu row: the title, then an optional divider and price on the
 * same line, and below them the description when [showSubtitle] is set.
 * The title takes 72% of the available width.
 */
@Composable
internal fun BoxWithConstraintsScope.MenuRowLayout(
    item: MenuItem,
    titleSize: TextUnit,
    priceColor: Color,
    showSubtitle: Boolean,
    captionSize: TextUnit
) {
    // maxWidth comes from the enclosing BoxWithConstraints, so 300.dp gives a 216.dp title.
    val titleWidth = maxWidth * 0.72f
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // A fixed width with one line and an ellipsis means a long name is cut off at
            // titleWidth instead of pushing the price out; line height is 1.15 × titleSize, so
            // 20.sp gives 23.sp.
            Text(
                item.name,
                modifier = Modifier.width(titleWidth),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.rowTitle.copy(fontSize = titleSize, fontWeight = FontWeight.Bold, lineHeight = titleSize * 1.15f)
            )
            if (item.price != null) {
                // The sp number is reused as dp, so a 20.sp title gives a 10.dp divider.
                val dividerHeight = (titleSize.value * 0.5f).dp
                // weight(1f) gives the divider whatever width is left after the title and price,
                // minus 12.dp on each side.
                Box(modifier = Modifier
                    .weight(1f)
                    .height(dividerHeight)
                    .padding(horizontal = 12.dp)
                    .drawBehind(DividerDrawer))
                // priceColor is filled by MenuRow with its subtitleColor argument.
                Text(
                    item.price,
                    color = priceColor,
                    maxLines = 1,
                    style = AppTypography.rowTitle.copy(fontSize = titleSize, fontWeight = FontWeight.Black, lineHeight = titleSize * 1.15f)
                )
            }
        }
        // A null description shows nothing, whatever showSubtitle is.
        item.description?.let {
            if (showSubtitle) {
                // Caption line height is 1.25 × captionSize, so 12.sp gives 15.sp.
                Text(
                    it,
                    color = AppColors.caption,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = AppTypography.rowCaption.copy(fontSize = captionSize, lineHeight = captionSize * 1.25f)
                )
            }
        }
    }
}
