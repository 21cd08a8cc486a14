/*
 * Renders one full-screen slide for a cultural event, with a poster on the left and the event's
 * text details on the right. EventSlide lays out a gradient background and a row holding
 * EventPosterPanel and a column with the label, title, detail lines and an optional QR badge.
 * EventPosterPanel loads the poster through Coil and shows PosterPlaceholder when the URL is null
 * or blank, or when loading fails. EventDetailLine draws the date, venue and price rows in one
 * shared icon-plus-text style.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clock.QrBadge
import app.theme.AppColors
import app.theme.AppTypography
import app.feed.model.EventItem
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The poster column has this fixed width, and the text column takes whatever width is left through
 * weight(1f).
 */
val posterPanelWidth = 600.dp

@Composable
fun EventDetailLine(icon: String, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The fixed icon width keeps the text of stacked detail lines aligned, however wide each
        // emoji is drawn.
        Text(icon, Modifier.width(38.dp), fontSize = 22.sp)
        Text(
            text,
            color = Color.White.copy(alpha = 0.94f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.body.copy(
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 28.sp
            )
        )
    }
}

@Composable
fun EventPosterPanel(imageUrl: String?, modifier: Modifier = Modifier) {
    Box(
        modifier,
        contentAlignment = Alignment.Center
    ) {
        if (imageUrl != null && imageUrl.isNotBlank()) {
            // Keying remember on imageUrl resets the failure flag when the URL changes, so a new
            // poster gets a fresh load attempt.
            val failed = remember(imageUrl) { mutableStateOf(false) }
            val request = ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(true).build()
            AsyncImage(
                request,
                null,
                Modifier.fillMaxSize(),
                // Falls back to the placeholder when the poster cannot be loaded
                onState = { if (it is AsyncImagePainter.State.Error) failed.value = true },
                contentScale = ContentScale.Fit
            )
            // The Box stacks later children on top, so after an error the placeholder is drawn
            // over the AsyncImage, which stays in composition.
            if (failed.value) {
                PosterPlaceholder()
            }
        } else {
            PosterPlaceholder()
        }
    }
}

@Composable
fun EventSlide(slide: EventItem) {
    Box(
        Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        0f to AppColors.gradientStart,
                        1f to AppColors.gradientEnd
                    )
                )
    ) {
        Row(
            Modifier
                    .fillMaxSize()
                    .padding(start = 80.dp, top = 200.dp, end = 80.dp, bottom = 110.dp),
            horizontalArrangement = Arrangement.spacedBy(72.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The poster gets a fixed width and the full height of the padded row; the column
            // beside it gets the remaining width after the 72dp gap.
            EventPosterPanel(slide.posterUrl, Modifier.width(posterPanelWidth).fillMaxHeight())
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                Text(
                    "AGENDA CULTURAL",
                    color = AppColors.accent,
                    style = AppTypography.label.copy(fontSize = 16.sp)
                )
                Text(
                    slide.title,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = AppTypography.title.copy(
                        fontSize = 42.sp,
                        fontWeight = FontWeight.Black,
                        lineHeight = 50.sp
                    )
                )
                Spacer(Modifier.height(6.dp))
                Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                    // The date row appears only when startAt is non-null.
                    slide.startAt?.let { raw ->
                        // UTC timestamp shown in Canary Islands local time; the raw value is kept if parsing fails
                        val formatted = runCatching {
                            // The pattern needs seconds followed directly by a literal Z, so a
                            // value with fractional seconds or a numeric offset fails to parse and
                            // the raw string is shown instead.
                            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            // A null parse result ends the block with null, which the elvis below
                            // also turns into the raw text.
                            val date = parser.parse(raw) ?: return@runCatching null
                            // Spanish weekday names are lowercase in this format, so the first
                            // character is uppercased for display.
                            SimpleDateFormat("EEEE d MMM · HH:mm", Locale("es", "ES")).apply {
                                timeZone = TimeZone.getTimeZone("Atlantic/Canary")
                            }.format(date).replaceFirstChar { it.uppercase() }
                        }.getOrNull() ?: raw
                        EventDetailLine("📅", formatted)
                    }
                    // Null or blank parts are dropped before joining: venue "Teatro" with no
                    // municipality gives "Teatro", and both present gives "Teatro · Municipio".
                    // When both are missing the result is empty and the venue row is skipped.
                    val venue = listOf(slide.venue, slide.municipality).filter { !it.isNullOrBlank() }.joinToString(" · ")
                    if (venue.isNotBlank()) EventDetailLine("📍", venue)
                    // The price label is shown exactly as given and only when present.
                    slide.priceLabel?.let { EventDetailLine("🎟️", it) }
                }
                Spacer(Modifier.height(20.dp))
                // The QR badge is shown only when qrUrl is set, and it falls back to a default
                // caption when qrLabel is null.
                slide.qrUrl?.let { qr ->
                    QrBadge(qr, slide.qrLabel ?: "Más información", size = 170.dp)
                }
            }
        }
    }
}

@Composable
fun PosterPlaceholder() {
    // Shown inside the poster Box, whose center alignment places this icon and caption in the
    // middle of the panel.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("🎭", fontSize = 72.sp)
        Spacer(Modifier.height(12.dp))
        Text(
            "Agenda cultural",
            color = AppColors.textMuted,
            style = AppTypography.subtitle.copy(fontSize = 18.sp)
        )
    }
}
