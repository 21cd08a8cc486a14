/*
 * Builds the Compose slides for an event board and for a single featured event, plus the shared
 * pieces they draw with: a calendar tile, a poster box with a blurred backdrop, and an uppercase
 * label chip. Both slide functions wrap their content in Lienzo. The featured slide first works
 * out a background color, a slowly drifting offset, a poster width and a subtitle, then passes
 * them to EventFeaturedContent.
 */
package app.ui.slides2

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.EventBoardItem
import app.feed.model.EventItem
import app.feed.model.EventTile
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Scales red, green and blue by half and leaves alpha alone, so an image drawn through it shows at
 * half brightness; Cartel uses it on the blurred backdrop.
 */
internal val dimFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToScale(0.5f, 0.5f, 0.5f, 1f) })

internal val todayColor: Color = Color(0xFFFFD23F)

@Composable
fun EventBoardSlide(slide: EventBoardItem, accent: Color) {
    // An empty events list gives itemCount = 1, never 0.
    val itemCount = slide.events.size.coerceAtLeast(1)
    Lienzo {
        // The result of EventBoardContent is invoked here, inside Lienzo's content, which is what
        // emits the board.
        EventBoardContent(accent, slide, itemCount).invoke()
    }
}

@Composable
fun EventFeaturedSlide(slide: EventItem, accent: Color) {
    val bg = ColorStringUtils.colorOr(slide.typeColor, accent)
    // Drifts between -0.02 and 0.02 over 16 s each way. Reverse mode swings it back instead of
    // jumping to the start.
    val transition = rememberInfiniteTransition(label = "deriva")
    val drift = transition.animateFloat(
        initialValue = -0.02f,
        targetValue  =  0.02f,
        animationSpec = androidx.compose.animation.core.infiniteRepeatable(
            animation    = androidx.compose.animation.core.tween(16_000, easing = androidx.compose.animation.core.LinearEasing),
            repeatMode   = androidx.compose.animation.core.RepeatMode.Reverse,
        ),
        label = "x",
    )
    // The poster's width-to-height ratio; null, or any value at or below 0.3, falls back to 0.7.
    val whRatio  = slide.posterRatio?.takeIf { it > 0.3f } ?: 0.7f
    // Width is 430 times the ratio, capped at 410: a ratio of 0.7 gives 301, while a ratio of 1.5
    // gives 645, which is capped to 410.
    val posterW  = minOf(410f, 430f * whRatio)
    // Venue and municipality joined with a middle dot, for example "A · B".
    val subtitle = listOf(slide.venue, slide.municipality).joinToString(" · ")
    Lienzo {
        // The drift is passed as a State rather than its current value, so it is read inside
        // EventFeaturedContent.
        EventFeaturedContent(
            event = slide,
            color = bg,
            offsetState = drift,
            posterWidth = posterW,
            subtitle = subtitle
        )
    }
}

@Composable
internal fun Calendario(tile: EventTile, bg: Color) {
    // A white tile with a fixed height of 95 dp: a colored month band, an optional prefix line, a
    // large day number and the weekday.
    Column(
        modifier = Modifier
            .height(95.dp)
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = tile.month,
            modifier = Modifier
                .fillMaxWidth()
                .background(bg)
                .padding(vertical = 4.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 2.sp,
            textAlign = TextAlign.Center,
        )
        // When a prefix is present, an extra line is shown and the day number below drops from 56
        // to 48 sp.
        if (tile.prefix != null) {
            Text(
                text = "${tile.prefix} EL",
                modifier = Modifier.padding(top = 5.dp),
                color = bg,
                fontSize = 11.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 1.5.sp,
            )
        }
        Text(
            text = tile.day,
            color = Color(0xFF111111),
            fontSize = if (tile.prefix != null) 48.sp else 56.sp,
            fontWeight = FontWeight.Black,
            lineHeight = 58.sp,
        )
        Text(
            text = tile.weekday,
            modifier = Modifier.padding(bottom = 7.dp),
            color = Color(0xFF555555),
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 2.sp,
        )
    }
}

@Composable
internal fun Cartel(
    url: String,
    modifier: Modifier,
    blur: Boolean = true,
) {
    val ctx = LocalContext.current
    // clipToBounds stops the backdrop, which is enlarged 1.28 times, from drawing outside this
    // box.
    Box(modifier = modifier.clipToBounds()) {
        // Blurred, dimmed copy of the poster fills the space behind it
        if (blur) {
            // Cropped to fill the box and scaled up by 1.28, so the blurred edges fall outside the
            // clipped area.
            AsyncImage(
                model = ImageRequest.Builder(ctx).data(url).build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { scaleX = 1.28f; scaleY = 1.28f }
                    .blur(13.dp),
                contentScale = ContentScale.Crop,
                colorFilter = dimFilter,
            )
        }
        // Fit keeps the whole poster visible over the backdrop; both requests load the same url,
        // but only this one crossfades.
        AsyncImage(
            model = ImageRequest.Builder(ctx).data(url).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
internal fun Chip(
    text: String,
    bg: Color,
    fg: Color = Color.White,
    size: Int = 14,
) {
    // The text is uppercased and kept on one unwrapped line; size is in sp and defaults to 14.
    Text(
        text = text.uppercase(),
        modifier = Modifier
            .background(bg)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = fg,
        fontSize = size.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = 1.sp,
        softWrap = false,
        maxLines = 1,
    )
}
