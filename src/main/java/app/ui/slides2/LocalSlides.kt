/*
 * Renders three full-size slide layouts for local content (an image or video slide, a menu slide
 * and a text slide), each filling its parent and taking a vibrant color for its accent. Each slide
 * reads its item's fields, drops the optional pieces whose values are null, and shows a QR badge
 * with a fallback label whenever a QR URL is set. The menu slide works out its font sizes, row
 * spacing and one- or two-column split from the item count, then draws each entry through MenuRow.
 * No state is held; every composition recomputes the layout from the slide.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.LocalImageItem
import app.feed.model.LocalMenuItem
import app.feed.model.LocalText
import app.feed.model.MenuItem
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.NewsTheme
import app.clock.QrBadge
import coil.compose.AsyncImage

/**
 * Stacks, bottom to top, a black fill, a dimmed cropped backdrop, the fitted image, an optional
 * video and a bottom caption bar; a Box draws later children above earlier ones, so a video, when
 * videoUrl is set, covers both images.
 */
@Composable
fun LocalImageSlide(slide: LocalImageItem, vibrant: Color) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Dimmed, cropped copy of the image fills the background behind the fitted one
        AsyncImage(
            slide.imageUrl, null,
            Modifier.fillMaxSize().alpha(0.3f), contentScale = ContentScale.Crop
        )
        AsyncImage(slide.imageUrl, slide.title, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        slide.videoUrl?.let { MutedLoopingVideo(mediaUrl = it, modifier = Modifier.fillMaxSize()) }

        val qrUrl = slide.qrUrl
        val title = slide.title
        // The caption bar is composed only when there is a title or a QR URL; with neither,
        // nothing is drawn over the image.
        if (title != null || qrUrl != null) {
            Row(
                Modifier
                    .align(Alignment.BottomCenter).fillMaxWidth()
                    .background(Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.35f to Color.Black.copy(alpha = 0.7f),
                        1f to Color.Black.copy(alpha = 0.9f)
                    ))
                    .padding(start = 72.dp, top = 56.dp, end = 72.dp, bottom = 56.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The weighted column takes the leftover width even when the title is null, which
                // keeps the QR badge pushed against the right edge.
                Column(Modifier.weight(1f)) {
                    if (title != null) {
                        Box(Modifier.width(64.dp).height(4.dp).background(vibrant))
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = title,
                            color = Color.White,
                            style = NewsTheme.headlineStyle(46.sp, 52.sp),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                if (qrUrl != null) {
                    Spacer(Modifier.width(48.dp))
                    QrBadge(url = qrUrl, label = slide.qrLabel ?: "Más información", size = 150.dp)
                }
            }
        }
    }
}

/**
 * The item count decides the sizing through rowCount, the number of rows in the tallest column, so
 * one figure controls font sizes, spacing and whether descriptions appear.
 */
@Composable
fun LocalMenuSlide(slide: LocalMenuItem, vibrant: Color) {
    // At most 16 items; more than five are split into two columns
    val items = slide.items.take(16)
    val twoCol = items.size > 5

    // Worked example: 9 items give two columns and rowCount (9+1)/2 = 5, so names are 22sp,
    // captions 14sp and spacing 6dp. Five items stay in one column, also rowCount 5, while six
    // split 3+3 with rowCount 3, so six items get larger 30sp names than five. An empty list gives
    // rowCount 0 and the largest sizes.
    val rowCount = if (twoCol) (items.size + 1) / 2 else items.size
    val nameSp   = when { rowCount <= 3 -> 30.sp; rowCount == 4 -> 26.sp; rowCount <= 6 -> 22.sp; else -> 19.sp }
    val captionSp = when { rowCount <= 3 -> 18.sp; rowCount == 4 -> 16.sp; else -> 14.sp }
    // Descriptions are dropped only above 6 rows, which means 13 to 16 items.
    val showSubtitle = rowCount <= 6
    val rowPad   = when { rowCount <= 3 -> 14.dp; rowCount == 4 -> 10.dp; rowCount <= 6 -> 6.dp; else -> 4.dp }

    Box(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(0f to AppColors.surface, 1f to AppColors.background))
            .padding(start = 72.dp, top = 44.dp, end = 72.dp, bottom = 36.dp)
    ) {
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(
                        text = slide.title,
                        color = Color.White,
                        style = NewsTheme.headlineStyle(46.sp, 52.sp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.height(10.dp))
                    Box(Modifier.width(100.dp).height(5.dp).clip(RectangleShape).background(vibrant))
                }
                // The header image is fixed at 88dp tall with a 4:3 ratio, about 117dp wide, and
                // is cropped to fill that box.
                slide.imageUrl?.let {
                    Spacer(Modifier.width(40.dp))
                    AsyncImage(
                        it, null,
                        Modifier.height(88.dp).aspectRatio(4f / 3f).clip(RectangleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(Modifier.height(22.dp))
            // weight(1f) gives the item area all the height between the header and the footer, so
            // the footer row stays at the bottom of the slide.
            Row(
                Modifier.weight(1f).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(48.dp),
                verticalAlignment = Alignment.Top
            ) {
                val columns = if (twoCol) {
                    // Uses the same rounding as rowCount, so the left column gets the odd item: 7
                    // items become 4 on the left and 3 on the right.
                    val half = (items.size + 1) / 2
                    listOf(items.take(half), items.drop(half))
                } else {
                    listOf(items)
                }
                columns.forEach { col ->
                    Column(
                        Modifier.weight(1f).widthIn(max = 1200.dp),
                        verticalArrangement = Arrangement.spacedBy(rowPad)
                    ) {
                        col.forEach { item ->
                            MenuRow(item, nameSp, captionSp, vibrant, showSubtitle)
                        }
                    }
                }
            }
            val footer = slide.footer
            val qrUrl = slide.qrUrl
            if (footer != null || qrUrl != null) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // The Text is composed even when the footer is null, with an empty string, so
                    // its weight still pushes the QR badge to the right.
                    Text(
                        text = footer ?: "",
                        modifier = Modifier.weight(1f),
                        color = AppColors.textMuted,
                        style = AppTypography.body.copy(fontSize = 17.sp),
                        maxLines = 2, overflow = TextOverflow.Ellipsis
                    )
                    if (qrUrl != null) {
                        Spacer(Modifier.width(32.dp))
                        QrBadge(url = qrUrl, label = slide.qrLabel ?: "Ver la carta", size = 88.dp)
                    }
                }
            }
        }
    }
}

/**
 * Lays out a large title, an optional body and an optional QR badge on the left, with an optional
 * cropped image on the right, over a background tinted with the accent color.
 */
@Composable
fun LocalTextSlide(slide: LocalText, vibrant: Color) {
    // The accent comes from slide.accent, with vibrant passed as the second argument; it colors
    // both the background tint and the bar above the title.
    val accent = ColorStringUtils.colorOr(slide.accent, vibrant)
    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    0f to accent.copy(alpha = 0.22f),
                    0.55f to AppColors.background,
                    1f to AppColors.background
                )
            )
            .padding(horizontal = 88.dp, vertical = 80.dp)
    ) {
        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With an image, weights 1.2 and 0.8 split the width left after the 64dp gap 60/40;
            // without one, this column is the only weighted child and takes the whole row.
            Column(Modifier.weight(1.2f), verticalArrangement = Arrangement.Center) {
                Box(Modifier.width(96.dp).height(8.dp).clip(RectangleShape).background(accent))
                Spacer(Modifier.height(32.dp))
                Text(
                    text = slide.title,
                    color = Color.White,
                    style = NewsTheme.headlineStyle(64.sp, 70.sp),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                val body = slide.body
                // A null or blank body is skipped together with its spacer, so the QR badge moves
                // up under the title.
                if (!body.isNullOrBlank()) {
                    Spacer(Modifier.height(28.dp))
                    Text(
                        text = body,
                        color = AppColors.textPrimary.copy(alpha = 0.92f),
                        style = AppTypography.body.copy(fontSize = 32.sp, lineHeight = 44.sp),
                        maxLines = 7,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                val qrUrl = slide.qrUrl
                if (qrUrl != null) {
                    Spacer(Modifier.height(36.dp))
                    QrBadge(url = qrUrl, label = slide.qrLabel ?: "Más información", size = 150.dp)
                }
            }
            slide.imageUrl?.let {
                AsyncImage(
                    it, null,
                    Modifier.weight(0.8f).fillMaxHeight().clip(RectangleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Hosts MenuRowLayout inside a BoxWithConstraints; note that captionSp moves to the last argument
 * there, after showSubtitle, unlike this function's parameter order.
 */
@Composable
fun MenuRow(item: MenuItem, nameSp: TextUnit, captionSp: TextUnit, accent: Color, showSubtitle: Boolean) {
    BoxWithConstraints { MenuRowLayout(item, nameSp, accent, showSubtitle, captionSp) }
}
