/*
 * Renders one full-screen slide for an on-call pharmacy. A weighted left column stacks the header,
 * the name, the optional address and note, and a bottom row of label/value pairs. A fixed 250dp
 * right panel holds the QR badge. Each optional element appears only when its PharmacyItem field
 * is non-null, and Dato draws every pair in the bottom row.
 */
package app.ui.slides2

import androidx.compose.foundation.Canvas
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clock.QrBadge
import app.theme.NewsTheme
import app.feed.model.PharmacyItem

@Composable
fun PharmacySlideContent(pharmacy: PharmacyItem, area: String) {
    // The left column takes all width left over after the fixed right panel, so on narrower
    // screens only the text area shrinks.
    Row(Modifier.fillMaxSize()) {
        Column(
            Modifier.weight(1f).fillMaxHeight()
                .padding(start = 64.dp, top = 56.dp, end = 44.dp, bottom = 50.dp),
        ) {
            // Header: icon badge next to the title and zone.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(46.dp).background(NewsTheme.accent),
                    contentAlignment = Alignment.Center,
                ) {
                    // Draws a plus sign from two bars, each 32% of the canvas thick, starting at
                    // 35% of the width and height. On the 28dp canvas each bar covers roughly
                    // 9.8dp to 18.8dp across its short side.
                    Canvas(modifier = Modifier.size(28.dp), onDraw = {
                        val w = size.width; val h = size.height
                        val sw = w * 0.32f
                        drawRect(Color(0xFF3949AB), Offset(w*0.35f, 0f), Size(sw, h))
                        drawRect(Color(0xFF3949AB), Offset(0f, h*0.35f), Size(w, sw))
                    })
                }
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(text = "FARMACIA DE GUARDIA",
                        color = NewsTheme.accent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 2.4.sp,
                        maxLines = 1)
                    // listOfNotNull drops a null municipality, and area is never null, so the zone
                    // line always has at least the area. A null municipality with area "Centro"
                    // shows "Centro", and both present show "Municipio · Centro".
                    val zone = listOfNotNull(pharmacy.municipality, area).joinToString(" · ")
                    Text(text = zone, color = NewsTheme.muted, fontSize = 14.sp, modifier = Modifier.padding(top = 3.dp), maxLines = 1)
                }
            }
            Box(Modifier.padding(top = 34.dp).width(56.dp).height(3.dp).background(NewsTheme.accent))
            // Longer names get a smaller title size.
            Text(
                text = pharmacy.name,
                style = NewsTheme.titleStyle(if (pharmacy.name.length > 28) 40.sp else 50.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.padding(top = 18.dp),
            )
            pharmacy.address?.let {
                Text(text = it, color = Color(0xFFDFE6E2), fontSize = 20.sp, modifier = Modifier.padding(top = 12.dp),
                    overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
            pharmacy.coveringNote?.let {
                // The first padding sits outside the tinted background and acts as spacing. The
                // second sits inside it, giving the note a tinted chip around the text.
                Text(text = it, color = NewsTheme.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                  modifier = Modifier
                      .padding(top = 14.dp)
                      .background(Color.White.copy(alpha = 0.10f))
                      .padding(horizontal = 12.dp, vertical = 6.dp))
            }

            // Because the column fills the height, this weighted Spacer soaks up the spare space
            // and pins the divider and data row to the bottom.
            Spacer(Modifier.weight(1f))
            Box(Modifier.fillMaxWidth().height(1.dp).background(NewsTheme.divider))

            Row(
                modifier = Modifier.padding(top = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(40.dp),
            ) {
                pharmacy.turnoLabel?.let { Dato(label = "Guardia", value = it) }
                pharmacy.phone?.let { phone ->
                    // Nine-digit numbers without letters are shown as "aaa bbb ccc".
                    val raw = phone.filter { it.isDigit() }
                    // Only digits are counted, so "912-34-56-78" becomes "912 345 678". A number
                    // with a country code such as "+34 912345678" has 11 digits and is shown
                    // unchanged, as is any text containing letters.
                    val pretty = if (raw.length == 9 && phone.none { it.isLetter() }) "${raw.substring(0, 3)} ${raw.substring(3, 6)} ${raw.substring(6)}" else phone
                    Dato(label = "Teléfono", value = pretty)
                }
            }
        }

        Column(
            modifier = Modifier.width(250.dp).fillMaxHeight().background(NewsTheme.panel)
                .padding(28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With no qrUrl the tinted panel still takes its 250dp and stays empty.
            pharmacy.qrUrl?.let { QrBadge(it, "Mapa y todas las farmacias", size = 140.dp) }
        }
    }
}

// Small upper-case label above a single-line value.
@Composable
fun Dato(label: String, value: String) {
    Column {
        // The label is upper-cased here, so callers pass it in any case.
        Text(
            label.uppercase(),
            color = NewsTheme.accent,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.6.sp,
        )
        Text(
            value,
            modifier = Modifier.padding(top = 4.dp),
            maxLines = 1,
            style = NewsTheme.textStyle(24.sp),
        )
    }
}
