/*
 * Renders one featured menu item as a full-screen slide: a backdrop layer, then a left-aligned
 * text column over it. When the item has an image URL, it is passed to photo, pinned to the right
 * edge and shifted sideways by scrollOffset. A horizontal gradient then fades the left part so the
 * text stays readable. Without an image, a tinted radial glow in accentColor fills the backdrop
 * instead. The column stacks badge, section line, title, optional description and prices, with
 * accentColor tinting the badge and price text.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuFeatured
import app.feed.model.MenuPrice
import java.util.Locale

/**
 * scrollOffset is a State and is only read inside graphicsLayer, so its changes can move the photo
 * without recomposing the rest of the slide; titleSuffix is appended verbatim to the item name.
 */
class MenuFeaturedSlideContent2(
    val slide: MenuFeatured,
    val scrollOffset: State<Float>,
    val accentColor: Color,
    val titleSuffix: String,
) {
    /**
     * FlowRow needs the ExperimentalLayoutApi opt-in; only the multi-price branch uses it.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun invoke() {
        // Children are drawn in order, so the backdrop layers must come before the Column to sit
        // beneath the text.
        Box(modifier = Modifier.fillMaxSize()) {
            val imageUrl = slide.imageUrl
            if (imageUrl != null) {
                photo(
                    imageUrl,
                    Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .height(634.dp)
                        .graphicsLayer { translationX = scrollOffset.value },
                )
                // Stops run from left to right: fully opaque up to 32% of the width, 86% alpha at
                // 46%, and fully transparent from 72% on, leaving the right side of the photo
                // clear.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.horizontalGradient(
                                0.32f to defaultBackground,
                                0.46f to defaultBackground.copy(alpha = 0.86f),
                                0.72f to Color.Transparent,
                            ),
                        ),
                )
            } else {
                // center and radius are raw pixels, not dp, so the glow's position depends on the
                // screen's pixel size.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.radialGradient(
                                listOf(
                                    accentColor.copy(alpha = 0.33f),
                                    Color.Transparent,
                                ),
                                center = Offset(1440f, 486f),
                                radius = 900f,
                            ),
                        ),
                )
            }

            // The start and end padding are applied before fillMaxHeight and the bottom padding
            // after it. The 400dp end inset keeps the text off the photo side. The 30dp bottom
            // inset shrinks the area that Arrangement.Center centres in, lifting the content by
            // about 15dp.
            Column(
                modifier = Modifier
                    .padding(start = 55.dp, end = 400.dp)
                    .fillMaxHeight()
                    .padding(bottom = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Locale.ROOT keeps uppercasing the same on every device locale; the pill shape
                // comes from clipping before the background, with padding inside it.
                Text(
                    text = "★ ${slide.badge.uppercase(Locale.ROOT)}",
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(accentColor)
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color(0xFF1D1405),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.4.sp,
                    maxLines = 1,
                )
                // The whole "section · localName" string is uppercased after joining, so both
                // parts come out in capitals.
                Text(
                    text = "${slide.section} · ${slide.localName}".uppercase(Locale.ROOT),
                    modifier = Modifier.padding(top = 17.dp),
                    color = nightColor.copy(alpha = 0.65f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.6.sp,
                    maxLines = 1,
                )
                // The size is chosen from the name's length alone, without titleSuffix. A
                // 23-character name gets 46sp on 48sp lines; a 22-character one gets 62sp on 63sp
                // lines. Anything beyond three lines is cut with an ellipsis.
                Text(
                    text = slide.name + titleSuffix,
                    modifier = Modifier.padding(top = 5.dp),
                    color = nightColor,
                    fontSize = if (slide.name.length > 22) 46.sp else 62.sp,
                    fontWeight = FontWeight.Black,
                    lineHeight = if (slide.name.length > 22) 48.sp else 63.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                // A null description emits nothing, so the Spacer directly follows the title.
                slide.description?.let { description ->
                    Text(

                        text = description,
                        modifier = Modifier.padding(top = 11.dp),
                        color = nightColor.copy(alpha = 0.82f),
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
                Spacer(modifier = Modifier.height(22.dp))
                // Exactly one price is shown as a single large figure without its label. Any other
                // count, including zero, goes to the FlowRow, which stays empty for an empty list.
                if (slide.prices.size == 1) {
                    Text(
                        text = (slide.prices[0] as MenuPrice).price,
                        color = accentColor,
                        fontSize = 75.sp,
                        fontWeight = FontWeight.Black,
                    )
                } else {
                    // Each price becomes a labelled chip; chips wrap onto new rows 9dp apart when
                    // the column's width runs out.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(9.dp),
                        verticalArrangement = Arrangement.spacedBy(9.dp),
                    ) {
                        (slide.prices as List<MenuPrice>).forEach { price ->
                            Column(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(9.dp))
                                    .background(Color.White.copy(alpha = 0.07f))
                                    .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(9.dp))
                                    .padding(horizontal = 14.dp, vertical = 7.dp),
                            ) {
                                // The label is shown above the amount and uppercased the same way
                                // as the badge.
                                Text(
                                    text = price.label.uppercase(Locale.ROOT),
                                    color = nightColor.copy(alpha = 0.7f),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    letterSpacing = 1.sp,
                                )
                                // Only the amount uses accentColor, which ties it to the badge
                                // colour.
                                Text(
                                    text = price.price,
                                    color = accentColor,
                                    fontSize = 34.sp,
                                    fontWeight = FontWeight.Black,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
