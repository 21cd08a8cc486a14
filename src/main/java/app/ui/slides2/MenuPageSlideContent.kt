/*
 * Draws one menu page slide as a layered Box: a frame at the back, then a centred title group, a
 * page indicator in the top-right corner, and a two-column grid of menu blocks. All text inherits
 * textStyle, while accentColor tints the label, star, hairlines, dots and blocks. The grid starts
 * at a fixed 145.dp from the top, below a title group that begins at 37.dp, so the layout relies
 * on absolute offsets rather than measured heights.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuBlock
import app.feed.model.MenuPage

@Composable
fun MenuPageSlideContent(accentColor: Color, slide: MenuPage) {
    // Every Text below inherits textStyle, so only attributes set on a Text itself override it.
    ProvideTextStyle(value = textStyle) {
        Box(Modifier.fillMaxSize()) {
            // Drawn first, so the Box paints it behind every later child.
            mantelFrame()

            // Title group — centred across the full width
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 37.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The local name is uppercased and widely tracked; maxLines = 1 keeps a long name
                // on a single line instead of wrapping.
                Text(
                    text = slide.localName.uppercase(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = accentColor,
                    letterSpacing = 3.5.sp,
                    maxLines = 1,
                )
                // The title stays on one line; a 50.sp line height on 46.sp text leaves a little
                // vertical room.
                Text(
                    text = slide.title,
                    fontSize = 46.sp,
                    color = mantelTextColor,
                    fontStyle = FontStyle.Italic,
                    fontFamily = fontFamilyBody,
                    lineHeight = 50.sp,
                    maxLines = 1,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                ) {
                    // Hairlines 60.dp long on either side of the star; the Row centres the star
                    // vertically on them.
                    Box(
                        Modifier
                            .height(0.5.dp)
                            .width(60.dp)
                            .background(accentColor.copy(alpha = 0.6f))
                    )
                    // The star sits between the two hairlines, 9.dp from each.
                    Text(
                        "✦",
                        fontSize = 11.sp,
                        color = accentColor,
                    )
                    Box(
                        Modifier
                            .height(0.5.dp)
                            .width(60.dp)
                            .background(accentColor.copy(alpha = 0.6f))
                    )
                }
            }

            // Page dots — top-right corner
            Box(Modifier.align(Alignment.TopEnd).padding(top = 46.dp, end = 55.dp)) {
                // The third argument is the text colour dimmed to 20% alpha.
                pageDots(slide.pageLabel, accentColor, mantelTextColor.copy(alpha = 0.20f))
            }

            // Two columns of equal width
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 70.dp, top = 145.dp, end = 70.dp),
                horizontalArrangement = Arrangement.spacedBy(55.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Exactly two columns are drawn: getOrNull leaves a column empty when
                // slide.columns has fewer entries, and entries past the second are never shown.
                // weight(1f) splits the width left after the 70.dp side padding and the 55.dp gap
                // equally.
                repeat(2) { colIdx ->
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        (slide.columns as List<List<MenuBlock>>).getOrNull(colIdx)?.forEach { block ->
                            mantelBlock(block, accent = accentColor)
                        }
                    }
                }
            }
        }
    }
}
