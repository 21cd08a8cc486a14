/*
 * Draws a menu page slide as a full-size box with two stacked radial glows, a header row and a
 * two-column body of menu blocks. The class keeps only the accent color and the MenuPage, and each
 * call of invoke reads localName, title, pageLabel and columns from the slide. The accent tints
 * the top-left glow, the small label, the active page dot and each block. The header and body rows
 * are both children of the same Box, so their top padding alone keeps them from overlapping.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuBlock
import app.feed.model.MenuPage

/**
 * Renders a menu page slide, with accentColor tinting the background glow as well as the label,
 * page dots and blocks.
 */
internal class MenuPageSlideContent2(
    private val accentColor: Color,
    private val slide: MenuPage,
) {
    @Composable
    operator fun invoke() {
            // The first glow is centred on the top-left corner with a 900 px radius, and the
            // second, in a fixed color, is centred at (1920, 1080) with an 1100 px radius. These
            // offsets are in pixels rather than dp, so the second glow sits on the bottom-right
            // corner only when the box measures 1920 by 1080 pixels. The second background
            // modifier draws over the first.
            Box(modifier = Modifier.fillMaxSize().background(
                    Brush.radialGradient(
                        colors = listOf(
                            accentColor.copy(alpha = 0.16f),
                            Color.Transparent
                        ),
                        center = Offset.Zero,
                        radius = 900f,
                    )
                ).background(
                    Brush.radialGradient(
                        colors = listOf(
                            Color(0x59784818),
                            Color.Transparent
                        ),
                        center = Offset(1920f, 1080f),
                        radius = 1100f,
                    )
                )
            ) {
                // Bottom vertical alignment lines the page dots up with the bottom edge of the
                // two-line text column rather than with its top.
                Row(modifier = Modifier.fillMaxWidth().padding(
                        start = 50.dp,
                        top = 29.dp,
                        end = 50.dp,
                    ), verticalAlignment = Alignment.Bottom,
                ) {
                    // Weight 1 gives the text column all the row width that the dots do not take.
                    Column(modifier = Modifier.weight(1f)) {
                        // Text that does not fit on one line is cut off instead of wrapping, so a
                        // long name cannot push the title down.
                        Text(text = slide.localName.uppercase(), color = accentColor, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 2.9.sp, maxLines = 1, style = textStyle)
                        Text(text = slide.title, modifier = Modifier.padding(top = 3.dp), color = nightColor, fontSize = 42.sp, fontWeight = FontWeight.Black, lineHeight = 44.sp, maxLines = 1, style = textStyle)
                    }
                    // The 8 dp bottom padding lifts the dots above the title's bottom edge.
                    Box(content = {
                        pageDots(page = slide.pageLabel, activeColor = accentColor, inactiveColor = Color.White.copy(alpha = 0.22f))
                    }, modifier = Modifier.padding(bottom = 8.dp)
                    )
                }

                // Box stacks its children from the top-left corner, so this 102 dp top padding is
                // what places the body below the header.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(50.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 50.dp,
                        top = 102.dp,
                        end = 50.dp,
                    )
                ) {
                    // Exactly two equal-width columns are drawn, 50 dp apart. getOrNull leaves a
                    // column empty when slide.columns has fewer entries, so a single list fills
                    // only the left column, and a third list or any later one is ignored.
                    repeat(2) { index ->
                        Column(modifier = Modifier.weight(1f)) {
                            (slide.columns as List<List<MenuBlock>>).getOrNull(index)?.forEach { block ->
                                nightBlock(block = block, accent = accentColor)
                            }
                        }
                    }
                }

            }

    }
}
