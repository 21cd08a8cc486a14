/*
 * Draws a full-screen featured slide for one EventItem. Layered backgrounds sit under a row that
 * holds an optional poster and a column of text, and an optional QR badge is placed on top. The
 * caller supplies the accent color, a float state that shifts the background poster sideways, the
 * poster width in dp and a subtitle that only switches the location block on or off. Most optional
 * sections depend on a nullable event field and are left out entirely when that field is null.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.clock.QrBadge
import app.feed.model.EventItem
import app.ui.theme.AccentColor
import app.ui.theme.displayTextStyle

/**
 * Stateless apart from reading offsetState; everything shown comes from the event fields and the
 * parameters passed in.
 */
@Composable
fun EventFeaturedContent(
    event: EventItem,
    color: Color,
    offsetState: State<Float>,
    posterWidth: Float,
    subtitle: String
) {
    // Box stacks its children in order, each later one on top: the dimmed poster, the color glow,
    // the darkening gradient, the content row and finally the QR badge. The radial glow uses
    // absolute pixel coordinates, centred at (1440, 324) with a 900 px radius, so it does not move
    // with the screen size.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0B0D10))) {
        // Blurred, darkened poster as background
        event.posterUrl?.let { url ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(url).build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Reading the state inside the graphicsLayer block means offset changes
                        // only update the layer, without recomposing this function; the value is
                        // applied in pixels.
                        translationX = offsetState.value
                    }
                    .blur(30.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        // Scales red, green and blue by 0.45 and keeps alpha, so a channel value
                        // of 200 becomes 90.
                        setToScale(0.45f, 0.45f, 0.45f, 1f)
                    }
                )
            )
        }

        // Event color radial overlay
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        listOf(
                            color.copy(alpha = 0.33f),
                            Color.Transparent
                        ),
                        center = Offset(1440f, 324f),
                        radius = 900f
                    )
                )
        )

        // Horizontal darkening toward the right for readability
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.15f),
                            Color.Black.copy(alpha = 0.55f)
                        )
                    )
                )
        )

        // The padding is uneven (65 dp at the bottom against 30 dp at the top), and the children
        // are centred vertically inside what remains.
        Row(
            Modifier
                .fillMaxSize()
                .padding(start = 50.dp, top = 30.dp, end = 50.dp, bottom = 65.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Poster
            event.posterUrl?.let { url ->
                Cartel(url, Modifier.width(posterWidth.dp).height(430.dp), false)
                // The spacer is inside the let, so when there is no poster the text column starts
                // right at the left padding.
                Spacer(Modifier.width(40.dp))
            }

            // weight(1f) gives the column all the width the poster leaves free, minus 110 dp kept
            // clear on the right.
            Column(Modifier.weight(1f).padding(end = 110.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no type label, the chip falls back to "Agenda".
                    Chip(event.typeLabel ?: "Agenda", color)
                    // The second chip appears only for events flagged as today.
                    if (event.today) {
                        Chip("Hoy", todayColor, Color(0xFF1A1206))
                    }
                    // The fixed label always follows the chips, whichever of them are present.
                    Text(
                        text = "AGENDA",
                        color = Color.White.copy(alpha = 0.75f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 3.sp
                    )
                }

                // The font size steps down with title length: more than 60 characters gives 30 sp,
                // 35 to 60 gives 36 sp, and 34 or fewer gives 46 sp. A 50-character title
                // therefore gets 36 sp and is still cut off with an ellipsis after 4 lines.
                Text(
                    text = event.title,
                    modifier = Modifier.padding(top = 14.dp, bottom = 18.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = displayTextStyle(
                        if (event.title.length > 60) 30.sp else if (event.title.length > 34) 36.sp else 46.sp
                    )
                )

                // A 56 by 3 dp bar in AccentColor separates the title from the details.
                Box(
                    Modifier
                        .padding(bottom = 16.dp)
                        .width(56.dp)
                        .height(3.dp)
                        .background(AccentColor)
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Calendario and its spacer are shown only when tile is present, so the
                    // details column shifts left when there is none.
                    event.tile?.let {
                        Calendario(it, color)
                        Spacer(Modifier.width(20.dp))
                    }

                    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
                        // A date line longer than 30 characters drops from 20 sp to 17 sp; a
                        // 31-character line gets 17 sp and stays on one line.
                        event.dateLine?.let {
                            Text(
                                text = it,
                                color = Color.White,
                                fontSize = if (it.length > 30) 17.sp else 20.sp,
                                fontWeight = FontWeight.ExtraBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        // The subtitle text itself is never drawn; its only job is to decide
                        // whether the venue and address lines appear.
                        if (subtitle.isNotBlank()) {
                            Column {
                                // Venue is preferred, then municipality, and the line falls back
                                // to empty text when both are null.
                                val mainLoc = event.venue ?: event.municipality ?: ""
                                Text(
                                    text = mainLoc,
                                    color = Color.White,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )

                                // Municipality is added here only when venue exists, because
                                // otherwise it is already the main line. Commas in the address
                                // become spaces, so the parts read as "municipality · address".
                                val secondary = listOfNotNull(
                                    if (event.venue != null) event.municipality else null,
                                    event.address?.replace(',', ' ')
                                ).joinToString(" · ")

                                // For example, venue "Teatro", municipality "Oviedo" and address
                                // "Calle Mayor, 3" give "Oviedo · Calle Mayor  3". With no venue
                                // and no address the list is empty, and this line is skipped.
                                if (secondary.isNotBlank()) {
                                    Text(
                                        text = secondary,
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color.White.copy(alpha = 0.75f),
                                        fontSize = 13.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }
                        }

                        // The badge requires priceLabel even for free events. When isFree is set,
                        // the label text is replaced and the background switches to the accent
                        // color, so a free event with a null priceLabel shows no badge.
                        event.priceLabel?.let {
                            Text(
                                text = if (event.isFree) "Entrada libre" else it,
                                modifier = Modifier
                                    .background(if (event.isFree) AccentColor else Color.White.copy(alpha = 0.14f))
                                    .padding(horizontal = 11.dp, vertical = 4.dp),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Black
                            )
                        }
                    }
                }
            }
        }

        // Aligned to the bottom-end corner of the outer Box rather than the padded row, and drawn
        // last so it sits above all other layers.
        event.qrUrl?.let { url ->
            QrBadge(
                url = url,
                label = event.qrLabel ?: "Toda la información",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.dp, bottom = 52.dp),
                size = 95.dp
            )
        }
    }
}
