/*
 * Draws one event-board slide as a Compose layout: a layered dark background, a header row with
 * the title and subtitle, and a row of equally weighted event cards built from slide.events. The
 * class holds the accent color, the slide data and itemCount, and invoke reads them on each
 * composition without keeping any state of its own. itemCount, not the size of the event list,
 * sets both the card title font size and how many blank slots pad the row, so the two should agree
 * for cards to take the intended width.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.theme.NewsTheme
import app.feed.model.EventBoardItem
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Event-board slide: title and subtitle over accent-tinted gradients, then a
 * row of event cards, each with a poster image, a colored divider, the date,
 * title, time and location. Empty slots fill the row up to five columns.
 */
class EventBoardContent(
    private val accentColor: Color,
    private val slide: EventBoardItem,
    private val itemCount: Int,
) {

    /**
     * invoke stacks three layers in one Box: the vertical gradient as the Box's own background,
     * the radial wash drawn over it, and the content Column on top. Box children draw in the order
     * they are declared, so moving the wash after the Column would cover the content.
     */
    @Composable
    fun invoke() {
        // The same fill modifier is reused for both background layers, the content Column and the
        // poster image; on the poster it fills only the 262dp poster box, not the whole slide.
        val fullSize: Modifier = Modifier
            .fillMaxSize()

        // Background: dark vertical gradient with an accent-tinted radial
        // wash from the top.
        Box(
            modifier = fullSize
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF14161C), Color(0xFF0A0B0F)),
                    ),
                ),
        ) {
            // The radial center and radius are plain pixels, not dp, so the wash covers a
            // different share of the slide on screens of other densities. The accent at 0.25 alpha
            // fades to transparent, so the tint stays faint over the dark base.
            Box(
                modifier = fullSize
                    .background(
                        Brush.radialGradient(
                            colors = listOf(
                                accentColor.copy(alpha = 0.25f),
                                Color.Transparent,
                            ),
                            center = Offset(288f, 0f),
                            radius = 700f,
                        ),
                    ),
            )

            Column(
                modifier = fullSize
                    .padding(start = 50.dp, top = 24.dp, end = 50.dp),
            ) {
                // Bottom alignment makes the large title and the smaller subtitle share a bottom
                // edge rather than a top edge.
                Row(
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        text = slide.title,
                        style = NewsTheme.typography(44.sp),
                    )

                    Spacer(modifier = Modifier
                        .width(14.dp))

                    // The 7dp bottom padding lifts the subtitle above that shared bottom edge, and
                    // maxLines = 1 keeps a long subtitle from growing the header row.
                    Text(
                        text = slide.subtitle,
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(bottom = 7.dp),
                    )
                }

                Spacer(modifier = Modifier
                    .height(14.dp))

                // spacedBy puts 17dp between every pair of children, blank slots included, so each
                // weighted slot gets an equal share of the width left after all gaps are taken
                // out.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(17.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // dot is whatever ColorStringUtils.colorOr returns for the event's typeColor
                    // and the accent color; it colors both the divider and the date line of this
                    // card.
                    slide.events.forEach { event ->
                        val dot = ColorStringUtils.colorOr(event.typeColor, accentColor)
                        // A weight of 1 gives each card the same share as every other card and
                        // every blank spacer slot.
                        Column(
                            modifier = Modifier
                                .weight(1f),
                        ) {
                            // The poster box has a fixed 262dp height, and clipToBounds keeps the
                            // image inside it; with ContentScale.Fit and bottom alignment, a
                            // poster shorter than the box leaves empty space above it instead of
                            // being cropped.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(262.dp)
                                    .clipToBounds(),
                            ) {
                                // Poster fitted inside the box and anchored to
                                // its bottom edge.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(event.posterUrl)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    modifier = fullSize,
                                    contentScale = ContentScale.Fit,
                                    alignment = Alignment.BottomCenter,
                                )
                                // The chip is declared after the image, so for a today event it
                                // draws on top of the poster's top-left corner.
                                if (event.today) {
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.TopStart),
                                    ) {
                                        Chip(
                                            "Hoy",
                                            todayColor,
                                            Color(0xFF1A1206),
                                            12,
                                        )
                                    }
                                }
                            }

                            // Divider line in the event's color.
                            Box(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .fillMaxWidth()
                                    .height(2.dp)
                                    .background(dot),
                            )

                            // The short date is shown in capitals, for example "12 mar" becomes
                            // "12 MAR", with wide letter spacing and a single line.
                            Text(
                                text = event.dateShort.uppercase(),
                                modifier = Modifier
                                    .padding(top = 7.dp),
                                color = dot,
                                fontWeight = FontWeight.ExtraBold,
                                fontSize = 11.sp,
                                letterSpacing = 1.8.sp,
                                maxLines = 1,
                            )
                            // With itemCount of five or more the title uses 16sp, otherwise 18sp:
                            // 5 gives 16sp and 4 gives 18sp. The 38dp minimum height makes a
                            // one-line title reserve about the same space as a two-line one, so
                            // the lines below stay lower and more even across cards.
                            Text(
                                text = event.title,
                                modifier = Modifier
                                    .padding(top = 5.dp)
                                    .heightIn(min = 38.dp),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                style = NewsTheme.titleStyle(
                                    if (itemCount >= 5) 16.sp else 18.sp,
                                    20.sp,
                                ),
                            )
                            // The card has no time of its own: the line shows its type label. For
                            // a today event it uses the chip's background color, tying it visually
                            // to the chip.
                            Text(
                                text = event.typeLabel,
                                modifier = Modifier
                                    .padding(top = 4.dp),
                                color = if (event.today) todayColor else Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.ExtraBold,
                                maxLines = 1,
                            )
                            // Null parts are dropped before joining. A venue "Teatro" with
                            // municipality "Norte" gives "Teatro · Norte", the venue alone gives
                            // "Teatro", and both null give an empty string.
                            val location = listOfNotNull(event.venue, event.municipality)
                                .joinToString(" · ")
                            // When both parts are null, the joined string is empty, and no
                            // location line is drawn, so the card ends after the type label.
                            if (location.isNotBlank()) {
                                Text(
                                    text = location,
                                    modifier = Modifier
                                        .padding(top = 2.dp),
                                    color = Color.White.copy(alpha = 0.75f),
                                    fontSize = 11.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }

                        }
                    }

                    // Empty slots keep cards at the width of a five-column row.
                    repeat(5 - itemCount.coerceAtMost(5)) {
                        // The number of blank slots is 5 minus itemCount capped at 5. With
                        // itemCount 3, two weighted spacers are added and each card takes one
                        // fifth of the row; with 5 or more, none are added.
                        Spacer(modifier = Modifier
                            .weight(1f))
                    }
                }
            }
        }
    }
}
