/*
 * Builds the composable body of a sports agenda slide: a dark gradient backdrop with a field line
 * drawing, a header with tagline, title and a tinted local-name badge, then the matches grouped
 * under day labels. getContent returns a lambda that reads the constructor values when it is
 * composed. The days list decides the grouping and order of the rows, while slide supplies the
 * header text and the first match that picks the drawing. Every match row shares the same height
 * and the slide's tint.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.Match
import app.feed.model.SportsAgenda
import java.util.Locale

/**
 * Holds what one slide draws; days is already grouped, each pair a day label and its matches, and
 * is drawn in list order without sorting. rowHeight is a plain number turned into dp per row.
 */
class SportsAgendaSlideContent(
    val slide: SportsAgenda,
    val days: List<Pair<String, List<Match>>>,
    val tint: Color,
    val rowHeight: Float,
) {

    fun getContent(): @Composable () -> Unit =
        @Composable {
            // The background field drawing follows the first match of the agenda
            val isSoccer = (slide.matches.firstOrNull() as Match?)?.basketball == false
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            listOf(Color(0xFF0C2A1A), BackgroundColor, Color(0xFF0B0D14)),
                        ),
                    ),
            ) {
                // Drawn first inside the Box, so the header and rows lie on top of it.
                LineasCampo(isSoccer)

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 45.dp, top = 24.dp, end = 45.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // weight(1f) gives this column all width the badge leaves, pushing the
                        // badge to the right edge.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            // The tagline is held to one line; the title below has no limit and
                            // may wrap.
                            Text(
                                text = slide.tagline.uppercase(Locale.ROOT),
                                color = tint,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.ExtraBold,
                                letterSpacing = 2.5.sp,
                                maxLines = 1,
                            )
                            Text(
                                text = slide.title,
                                color = Color.White,
                                fontSize = 45.sp,
                                fontWeight = FontWeight.Black,
                            )
                        }
                        // Background comes before padding, so the tint fills the padded area
                        // around the text.
                        Text(
                            text = slide.localName.uppercase(Locale.ROOT),
                            modifier = Modifier
                                .clip(RectangleShape)
                                .background(tint)
                                .padding(horizontal = 17.dp, vertical = 8.dp),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Black,
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))

                    for ((day, matches) in days) {
                        Text(
                            text = day.uppercase(Locale.ROOT),
                            color = if (day == "Hoy") todayColor else Color.White.copy(alpha = 0.7f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 2.5.sp,
                            modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                        )
                        for (match in matches) {
                            // Each row takes rowHeight dp, e.g. 40f gives 40.dp, so the list's
                            // height grows with the match count.
                            FilaPartido(match = match, height = rowHeight.dp, tint = tint)
                        }
                    }
                }
            }
        }
}
