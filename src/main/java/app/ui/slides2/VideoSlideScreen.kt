/*
 * Renders one full-screen video slide from a VideoItem: a gradient backdrop holding a padded row
 * with a 16:9 thumbnail on the left and a text column on the right. The thumbnail box shows the
 * theme border colour under an optional cropped image, with a dark circular play button centred on
 * top. The play triangle is built once and stored in IconCache, so later compositions reuse that
 * vector. The text column shows a fixed label, the title, an optional programme and duration line
 * and an optional QR badge, each optional piece being dropped when its field is null or blank.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clock.QrBadge
import app.feed.model.VideoItem
import app.theme.AppColors
import app.theme.AppTypography
import coil.compose.AsyncImage
import app.ui.IconCache

/**
 * Slide de vídeo.
 *
 * Layout: miniatura 16:9 (peso 1.1) con el botón de play centrado encima,
 * a la izquierda; a la derecha (peso 1), la etiqueta `ÚLTIMO VÍDEO`, el
 * título, programa y duración, y el QR opcional.
 */
object VideoSlideScreen {
    /**
     * Keeps no state of its own: everything drawn comes from slide, so composing it with another
     * VideoItem redraws the whole slide from that item.
     */
    @Composable
    fun VideoSlide(slide: VideoItem) {
        // One fillMaxSize modifier is the base for the backdrop, for the row (with padding added)
        // and for the thumbnail image.
        val fill = Modifier.fillMaxSize()
        // With no start or end offsets given, the two-stop gradient runs from the box's top-left
        // corner to its bottom-right corner.
        Box(
            modifier = fill.background(
                Brush.linearGradient(
                    0f to AppColors.gradientStart,
                    1f to AppColors.gradientEnd,
                ),
            ),
        ) {
            // Miniatura + texto
            Row(
                modifier = fill.padding(start = 80.dp, top = 200.dp, end = 80.dp, bottom = 110.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(56.dp),
            ) {
                // Miniatura 16:9 (peso 1.1)
                Box(
                    modifier = Modifier.weight(1.1f)
                        .aspectRatio(16f / 9f)
                        .clip(RectangleShape)
                        .background(AppColors.border),
                ) {
                    // A null or blank URL skips the image entirely, leaving the border-coloured
                    // box with the play button on it.
                    slide.thumbnailUrl?.takeIf { it.isNotBlank() }?.let {
                        // Crop scales the image to cover the whole 16:9 box, cutting off the edges
                        // of images that have another ratio.
                        AsyncImage(
                            model = slide.thumbnailUrl,
                            contentDescription = null,
                            modifier = fill,
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Botón de "play" centrado sobre la miniatura
                    Box(
                        modifier = Modifier.align(Alignment.Center)
                            .size(72.dp)
                            .background(Color.Black.copy(alpha = 0.55f), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Triángulo de play, construido una sola vez y cacheado.
                        val playIcon = IconCache.playArrow ?: ImageVector.Builder(
                            name = "Filled.PlayArrow",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24f,
                            viewportHeight = 24f,
                        ).addPath(
                            pathData = PathBuilder().apply {
                                // In the 24-unit viewport the path starts at (8,5), runs down 14
                                // to (8,19), then right 11 and up 7 to (19,12), and closes back to
                                // (8,5), giving a right-pointing triangle.
                                moveTo(8f, 5f)
                                verticalLineToRelative(14f)
                                lineToRelative(11f, -7f)
                                close()
                            }.nodes,
                            fill = SolidColor(Color.Black),
                            strokeLineWidth = 1f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Bevel,
                            strokeLineMiter = 1f,
                        ).build().also { IconCache.playArrow = it }
                        // The white tint replaces the vector's black fill, and the glyph is drawn
                        // at 40dp inside the 72dp dark circle.
                        Icon(
                            imageVector = playIcon,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = Color.White,
                        )
                    }
                }
                // Texto (peso 1)
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "ÚLTIMO VÍDEO",
                        color = AppColors.accent,
                        style = AppTypography.label.copy(fontSize = 13.sp),
                    )
                    // Titles longer than four lines end in an ellipsis; with a 40sp line height
                    // the title block is at most 160sp tall.
                    Text(
                        text = slide.title,
                        color = Color.White,
                        maxLines = 4,
                        overflow = TextOverflow.Ellipsis,
                        style =
                            AppTypography.display.copy(
                                fontSize = 34.sp,
                                fontWeight = FontWeight.Black,
                                lineHeight = 40.sp,
                            ),
                    )
                    // Blank fields are dropped, and so is a duration of exactly "0:00"; for
                    // example, programa "Noticias" with duration "3:20" gives "Noticias · 3:20",
                    // while with duration "0:00" only "Noticias" is shown.
                    val parts =
                        listOfNotNull(
                            slide.programa?.takeIf { it.isNotBlank() },
                            slide.durationHuman?.takeIf { it.isNotBlank() && it != "0:00" },
                        )
                    // When both pieces are dropped, the line is left out instead of an empty Text
                    // taking up a slot in the spaced column.
                    if (parts.isNotEmpty()) {
                        Text(
                            text = parts.joinToString(" · "),
                            color = AppColors.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTypography.body.copy(fontSize = 18.sp),
                        )
                    }
                    // The column's 20dp spacing applies on both sides of this spacer, so the QR
                    // badge sits 20 + 8 + 20 = 48dp below the text above it.
                    Spacer(Modifier.height(8.dp))
                    // QR debajo del texto, solo si hay URL.
                    slide.qrUrl?.let {
                        // Shown only when qrUrl is non-null; a null qrLabel falls back to the
                        // two-line Spanish prompt, and the badge is requested at 160dp.
                        QrBadge(
                            url = it,
                            label = slide.qrLabel ?: "Escanea para\nver el vídeo",
                            size = 160.dp,
                        )
                    }
                }
            }
        }
    }
}
