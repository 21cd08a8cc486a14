/*
 * Builds the pharmacy-on-duty slide on a SlideCanvas: a header with today's date, a title, then
 * either a notice when the item is empty or the pharmacy's name, optional address, three info
 * pills, an accent bar and up to four schedule lines. All text takes colours from NewsTheme and,
 * in places, its font family. The remembered date label is the only state kept here.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.PharmacyItem
import app.theme.NewsTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun PharmacySlide(slide: PharmacyItem) {
    // Today's date in the Canary Islands, first letter capitalised.
    val dateLabel = remember {
        // Remembered without keys, so the label is formatted once when the slide enters
        // composition and keeps that date until it leaves, even past midnight.
        val fmt = SimpleDateFormat("EEEE d 'de' MMMM", Locale("es", "ES"))
        fmt.timeZone = TimeZone.getTimeZone("Atlantic/Canary")
        // The pattern yields a Spanish weekday name, the day number, a literal de and the month
        // name; only the first character is raised to upper case.
        fmt.format(Date()).replaceFirstChar { it.uppercase() }
    }
    val fontFamily = NewsTheme.fontFamily

    SlideCanvas(NewsTheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(64.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                "Cruz de guardia · $dateLabel".uppercase(),
                color = NewsTheme.accent,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.6.sp,
            )
            Text(
                "Farmacia de guardia",
                color = NewsTheme.text,
                fontSize = 42.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                modifier = Modifier.padding(top = 8.dp, bottom = 28.dp),
            )
            // An empty item shows two muted lines and returns from the Column body, so the name,
            // pills, bar and schedule are not composed.
            if (slide.isEmpty) {
                Text(
                    "No se encontró la franja de hoy en farmaciasdecanarias.org.",
                    color = NewsTheme.muted,
                    fontSize = 22.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = fontFamily,
                    lineHeight = 34.sp,
                )
                Text(
                    "La emisión no se interrumpe por ello.",
                    color = NewsTheme.muted,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(top = 12.dp),
                )
                return@Column
            }
            Text(
                slide.name, color = NewsTheme.text, fontSize = 34.sp, fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily, lineHeight = 38.sp,
            )
            // The address row is left out when the string is empty, so the pills move up by its
            // height.
            if (slide.address.isNotEmpty())
                Text(slide.address, color = NewsTheme.muted, fontSize = 19.sp,
                    fontFamily = fontFamily, modifier = Modifier.padding(top = 6.dp))
            // Three pills sit 10 dp apart; only the first, period plus clock, uses the accent
            // style.
            Row(modifier = Modifier.padding(top = 24.dp, bottom = 22.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Pill("${slide.periodLabel} · ${slide.clock}", accent = true)
                Pill("Hasta las ${slide.closingTime}")
                Pill(slide.phone)
            }
            Box(Modifier.width(84.dp).height(2.dp).background(NewsTheme.accent))
            // The heading and rows appear only for a non-empty schedule; take(4) caps the rows, so
            // a six-line schedule shows its first four. Row 0 gets a dot, brandBright text and 4
            // dp vertical padding, later rows muted text and 6 dp.
            if (slide.schedule.isNotEmpty()) {
                Text("HORARIO DE GUARDIA", color = NewsTheme.textFaint, fontSize = 10.sp,
                    fontWeight = FontWeight.Bold, letterSpacing = 1.6.sp,
                    modifier = Modifier.padding(top = 18.dp, bottom = 8.dp))
                slide.schedule.take(4).forEachIndexed { index, line ->
                    Row(modifier = Modifier.padding(vertical = if (index == 0) 4.dp else 6.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        if (index == 0) Dot(NewsTheme.accent, 6.dp)
                        Text(line, color = if (index == 0) NewsTheme.brandBright else NewsTheme.muted,
                            fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily)
                    }
                }
            }
        }
    }
}
