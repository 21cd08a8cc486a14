/*
 * Draws one featured-menu slide as layers stacked in a full-size Box: a photo that shifts sideways
 * with offsetState, or a letter watermark when there is no image; a dark vertical gradient; a
 * bottom-left text column with tag, name, optional section and price chips; and a tilted price
 * badge at the bottom-right. The caller passes the badge's single price separately from
 * slide.prices, whose size only picks the badge caption and whether chips are shown. offsetState
 * is read inside graphicsLayer, so offset changes are applied in the layer rather than by
 * recomposing this function.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuFeatured
import app.feed.model.MenuPrice

/**
 * The opt-in is needed for FlowRow, which is marked experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MenuFeaturedSlideBody(
    slide: MenuFeatured,
    offsetState: State<Float>,
    accentColor: Color,
    price: MenuPrice
) {
    // Children are drawn in order, so each later layer covers the earlier ones. The photo moves
    // opposite to the offset at 4% of it: an offset of 500 gives translationX -20 px.
    Box(Modifier.fillMaxSize()) {
        // Without an image, the first letter of the title is drawn as a large watermark
        slide.imageUrl?.let { photo(it, Modifier.fillMaxSize().graphicsLayer { translationX = offsetState.value * -.04f }) }
            ?: Text(
                slide.name.trim().take(1).uppercase(),
                Modifier.align(Alignment.TopEnd).padding(end = 60.dp),
                color = Color.Black.copy(alpha = .18f),
                fontSize = 450.sp,
                fontFamily = fontFamilyDisplay,
            )

        // The overlay goes from 10% black at the top to 25% at 45% height and 92% at 92% height,
        // then stays at 92% to the bottom, so the white text below stays readable over any photo.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = .1f),
                    .45f to Color.Black.copy(alpha = .25f),
                    .92f to Color.Black.copy(alpha = .92f)
                )
            )
        )

        // The 270 dp end padding keeps the text clear of the badge, which reaches 55 + 190 = 245
        // dp in from the right edge before its tilt.
        Column(Modifier.align(Alignment.BottomStart).padding(start = 45.dp, end = 270.dp, bottom = 40.dp)) {
            // rotate comes before background, so the colored tag tilts together with its text. The
            // bottom padding is smaller than the top (1 dp against 4 dp).
            Text(
                slide.localName.uppercase(),
                Modifier.rotate(-2f).background(tagColor).padding(start = 11.dp, top = 4.dp, end = 11.dp, bottom = 1.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = fontFamilyDisplay,
            )
            // Names over 16 characters drop from 95sp to 75sp with a tighter line height.
            // Past three lines the text is ellipsized.
            Text(
                slide.name.uppercase(),
                Modifier.padding(top = 9.dp),
                color = Color.White,
                fontSize = if (slide.name.length > 16) 75.sp else 95.sp,
                fontFamily = fontFamilyDisplay,
                lineHeight = if (slide.name.length > 16) 72.sp else 90.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            // The section line appears only when section is non-null and is cut to two lines.
            slide.section?.let {
                Text(
                    it,
                    Modifier.padding(top = 8.dp),
                    color = Color.White.copy(alpha = .85f),
                    fontSize = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // Chips are shown only for two or more prices; with a single price it appears only in
            // the badge.
            if (slide.prices.size > 1) {
                FlowRow(
                    Modifier.padding(top = 11.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    (slide.prices as List<MenuPrice>).forEach { p ->
                        Text(buildAnnotatedString {
                            // Each chip reads as the uppercased label, two spaces, then the price
                            // in the accent color. p.price is appended as given, while the badge
                            // passes its price through formatPrice.
                            append(p.label.uppercase())
                            append("  ")
                            withStyle(SpanStyle(color = accentColor)) { append(p.price) }
                        },
                            Modifier.clip(RoundedCornerShape(5.dp)).background(Color.White.copy(alpha = .14f))
                                .padding(horizontal = 7.dp, vertical = 3.dp),
                            color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1)
                    }
                }
            }
        }
        // rotate follows padding and size, so the whole 190 dp square turns 8 degrees. clip and
        // background come after it, so the badge shape and its fill turn with it. The rotation
        // does not change the layout bounds.
        Column(
            Modifier.align(Alignment.BottomEnd).padding(end = 55.dp, bottom = 50.dp).size(190.dp).rotate(8f)
                .clip(priceBadgeShape).background(accentColor),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The caption is SOLO when the slide has exactly one price, otherwise DESDE.
            Text(if (slide.prices.size == 1) "SOLO" else "DESDE", color = Color(0xFF111111), fontSize = 13.sp, fontWeight = FontWeight.Black, letterSpacing = 1.5.sp)
            Text(formatPrice(price.price), color = Color(0xFF111111), fontSize = 58.sp, fontFamily = fontFamilyDisplay, lineHeight = 62.sp)
            Text("EUROS", color = Color(0xFF111111), fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}
