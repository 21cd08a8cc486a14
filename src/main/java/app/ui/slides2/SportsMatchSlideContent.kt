/*
 * Draws one full-screen slide for a single match from a Match and its SportsMatchItem. A Box
 * stacks layers in order: a radial accent background, LineasCampo, a top pill with competition
 * details, a middle row with the two teams around a status column, and a bottom bar. The status
 * column depends on slide.live: live slides show a pulsing badge and the score, and others show
 * day, time and an optional countdown. The only local state is whether the competition logo is
 * visible, and pulseAlpha is read during composition, so its changes redraw the badge dot.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.Match
import app.feed.model.SportsMatchItem
import androidx.compose.material3.Text
import coil.compose.AsyncImage

/**
 * Holds everything one slide needs. accent colours the background and the day badge and is passed
 * to EquipoGrande, tint colours only the bottom bar, and pulseAlpha is passed as a State rather
 * than a Float, so the read happens inside invoke.
 */
internal class SportsMatchSlideContent(
    private val accent: Color,
    private val match: Match,
    private val slide: SportsMatchItem,
    private val pulseAlpha: State<Float>,
    private val tint: Color,
) {
    @Composable
    fun invoke() {
        // The gradient centre and radius are raw pixels, not dp, so they do not scale with
        // density. The accent is opaque at the centre, 40% alpha at 35% of the radius (490 px),
        // and BackgroundColor at 1400 px.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colorStops = *arrayOf(
                            0.00f to accent,
                            0.35f to accent.copy(alpha = 0.4f),
                            1.00f to BackgroundColor,
                        ),
                        center = Offset(960f, 0f),
                        radius = 1400f,
                    ),
                ),
        ) {
            // Drawn as the Box's first child, so every later child paints over it.
            LineasCampo(match.basketball)
            // Modifier order matters here. The top padding offsets the pill from the edge, clip
            // then background fills a rounded shape (RoundedCornerShape(50) is 50 percent, so the
            // ends are fully round), and the last padding insets the content inside that fill.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 26.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.Black.copy(alpha = 0.45f))
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // remember is keyed on the URL, so a new URL starts visible again even if the
                // previous one failed.
                val logo = match.competitionLogoUrl
                // Hidden again once the logo fails to load
                var logoVisible by remember(logo) { mutableStateOf(logo != null) }

                if (logo != null && logoVisible) {
                    // White background before the 2 dp padding puts the image inset on a 24 dp
                    // white square. onError sets the state to false, the row recomposes without
                    // the image, and the texts move left.
                    AsyncImage(
                        model = match.competitionLogoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RectangleShape)
                            .background(Color.White)
                            .padding(2.dp),
                        onError = { logoVisible = false },
                        contentScale = ContentScale.Fit,
                    )

                }
                // Always shown, even when the logo and full name are absent.
                Text(
                    text = match.competitionShort.uppercase(),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp,
                )
                // When competitionName is null only the short name appears, and otherwise the full
                // name follows it after a middle dot at lower opacity.
                match.competitionName?.let {
                    Text(
                        text = "· $it",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                }
            }
            // The 86 dp top padding clears the pill. Both teams use weight(1f), so they split
            // equally whatever width is left beside the fixed 280 dp centre column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = 86.dp, end = 40.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                EquipoGrande(match.home, accent, Modifier.weight(1f))
                Column(
                    modifier = Modifier.width(280.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Chooses the live layout (badge and score) or the scheduled layout (day,
                    // time, countdown).
                    if (slide.live) {
                        Row(
                            modifier = Modifier
                                .clip(RectangleShape)
                                .background(Color(0xFFE11D2E))
                                .padding(horizontal = 14.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // alpha comes before clip and background, so the whole white dot fades
                            // as pulseAlpha changes.
                            Box(
                                modifier = Modifier
                                    .size(11.dp)
                                    .alpha(pulseAlpha.value)
                                    .clip(CircleShape)
                                    .background(Color.White),
                            )
                            Spacer(Modifier.width(7.dp))
                            Text(
                                text = "EN DIRECTO",
                                color = Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Black,
                                letterSpacing = 2.sp,
                            )
                        }
                        // A score needs both sides. For example, 2 and 1 give "2-1", while a null
                        // on either side gives "YA".
                        val homeScore = match.scoreHome
                        val awayScore = match.scoreAway

                        val score = if (homeScore != null && awayScore != null) {
                            "$homeScore-$awayScore"
                        } else {
                            "YA"
                        }
                        // The size is chosen by comparing the text itself. A real score always
                        // contains "-", so it can never equal "YA": "2-1" renders at 104 sp and
                        // "YA" at 60 sp.
                        Text(
                            text = score,
                            color = Color.White,
                            fontSize = if (score == "YA") 60.sp else 104.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = FontFamily.SansSerif,
                        )
                    }
                    else {
                        // Background after clip and padding after background place the upper-cased
                        // day on an accent-coloured block with inner margins.
                        Text(
                            text = match.dayLabel.uppercase(),
                            color = Color.White,
                            fontSize = 27.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 3.sp,
                            modifier = Modifier
                                .clip(RectangleShape)
                                .background(accent)
                                .padding(horizontal = 15.dp, vertical = 3.dp),
                        )
                        // Negative letter spacing tightens the large digits, and maxLines = 1
                        // keeps the time on a single line inside the 280 dp column.
                        Text(
                            text = match.timeLabel,
                            color = Color.White,
                            fontSize = 108.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = (-3).sp,
                            maxLines = 1,
                        )
                        // startsInLabel may return null, and then no countdown line is drawn.
                        val startsIn = startsInLabel(match.startAt)
                        if (startsIn != null) {
                            Text(
                                text = startsIn,
                                color = Color.White.copy(alpha = 0.85f),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                // Mirrors the home side, with the same accent and equal weight.
                EquipoGrande(match.away, accent, Modifier.weight(1f))
            }

            // Pinned to the bottom of the Box at 76 dp tall. In a Row, unweighted children are
            // measured before weighted ones, so the right-hand label takes its width first and the
            // tinted bar gets the rest.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(76.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Takes all width left after the right-hand label. The tint is near-opaque up to
                // 60% of the bar, then fades to fully transparent at its end.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            Brush.horizontalGradient(
                                colorStops = *arrayOf(
                                    0.0f to tint,
                                    0.6f to tint.copy(alpha = 0.93f),
                                    1.0f to tint.copy(alpha = 0f),
                                ),
                            ),
                        )
                        .padding(horizontal = 40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The sport glyph depends on the same basketball flag that LineasCampo
                    // receives.
                    Text(
                        text = if (match.basketball) "🏀" else "⚽",
                        color = Color.Unspecified,
                        fontSize = 34.sp,
                    )

                    Spacer(Modifier.width(14.dp))
                    Column {
                        // A long tagline is cut to one line with an ellipsis. localName also keeps
                        // one line but uses the default clipping instead.
                        Text(
                            text = slide.tagline.uppercase(),
                            color = Color.White,
                            fontSize = 33.sp,
                            fontWeight = FontWeight.Black,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = slide.localName,
                            color = Color.White.copy(alpha = 0.9f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                        )
                    }
                }
                // TV is preferred over venue. tv = "X" gives "📺  X", tv = null with a venue gives
                // just the venue, and if both are null nothing is drawn and the tinted bar spans
                // the full width.
                val where = match.tv?.let { "📺  $it" } ?: match.venue
                if (where != null) {
                    // The size tests match.tv again, matching the branch used above: 20 sp for a
                    // channel and 15 sp for a venue.
                    Text(
                        text = where,
                        color = Color.White,
                        fontSize = if (match.tv != null) 20.sp else 15.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(horizontal = 34.dp),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
