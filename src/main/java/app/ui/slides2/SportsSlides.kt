/*
 * Renders sports slides with Jetpack Compose on a fixed 960×540 canvas that Lienzo scales to fit
 * whatever space it is given. SportsAgendaSlide groups matches by day and picks a row height, and
 * SportsMatchSlide picks an accent colour and starts a looping pulse; both then hand their content
 * to helper objects. Escudo, EquipoGrande, FilaPartido and LineasCampo draw crests, team names,
 * match rows and faint pitch markings, taking the competition colour or tint as an input.
 * startsInLabel turns an ISO instant into a countdown text measured against the device clock at
 * call time.
 */
package app.ui.slides2

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.Match
import app.feed.model.SportsAgenda
import app.feed.model.SportsMatchItem
import app.feed.model.Team
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.time.Instant

/**
 * Default background for Lienzo when the caller passes none.
 */
val BackgroundColor = Color(0xFF07090C)

@Composable
fun Lienzo(background: Color = BackgroundColor, content: @Composable () -> Unit) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(background),
        contentAlignment = Alignment.Center,
    ) {
        // Dp divided by Dp gives a plain Float, and the smaller ratio keeps the whole canvas
        // visible. For example, 1920×1200 gives min(2.0, 2.22) = 2.0, leaving bands above and
        // below.
        val scale = minOf(maxWidth / 960.dp, maxHeight / 540.dp)
        // requiredSize fixes the layout at 960×540 whatever the parent allows, so children always
        // lay out in canvas units. graphicsLayer then scales the drawing around its centre without
        // changing that layout.
        Box(Modifier.requiredSize(960.dp, 540.dp).graphicsLayer { scaleX = scale; scaleY = scale }) { content() }
    }
}

@Composable
fun SportsAgendaSlide(slide: SportsAgenda, tint: Color) {
    // Agrupa por día preservando el orden de la lista: solo se unen partidos consecutivos
    // del mismo día.
    val grouped = mutableListOf<Pair<String, MutableList<Match>>>()
    // Only runs of adjacent matches with the same dayLabel merge, so the list order must already
    // be by day. For example, [Sat, Sat, Sun, Sat] yields three groups, not two.
    for (m in slide.matches as List<Match>) {
        val last = grouped.lastOrNull()
        if (last?.first == m.dayLabel) {
            grouped.last().second.add(m)
            continue
        }
        grouped.add(Pair(m.dayLabel, mutableListOf(m)))
    }
    // Filas más bajas cuando partidos + cabeceras pasan de 8.
    val manyRows = grouped.size + slide.matches.size > 8
    val rowHeight = if (manyRows) 45.dp else 52.dp

    Lienzo {
        // rowHeight is passed as its raw Float dp value rather than as a Dp.
        SportsAgendaSlideContent(
            slide = slide,
            days = grouped,
            tint = tint,
            rowHeight = rowHeight.value,
        ).getContent()()
    }
}

@Composable
fun SportsMatchSlide(slide: SportsMatchItem, tint: Color) {
    val match = slide.match
    // Color de la competición; sin color se usa el tinte.
    val accent = ColorStringUtils.colorOr(match.competitionColor, tint)
    // Pulso en bucle entre 1 y 0.35 (600 ms, ida y vuelta).
    val pulse = rememberInfiniteTransition(label = "latido").animateFloat(
        initialValue = 1f,
        targetValue = 0.35f,
        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
        label = "pulso",
    )

    Lienzo {
        SportsMatchSlideContent(accent, match, slide, pulse, tint).invoke()
    }
}

/** Escudo o, mientras no haya imagen, iniciales sobre un degradado del tinte. */
@Composable
fun Escudo(team: Team, size: Dp, tint: Color) {
    // Keyed on crestUrl, so a new URL resets the flag and the initials show again until that image
    // succeeds. A failed load leaves the flag false, so the initials stay.
    val loaded = remember(team.crestUrl) { mutableStateOf(false) }
    // The initials box and the AsyncImage share the same Box. The image is drawn on top and the
    // initials are removed once it reports success.
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        if (!loaded.value) {
            Box(
                Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(Brush.radialGradient(listOf(tint, Color(0xFF111111)))),
                contentAlignment = Alignment.Center,
            ) {
                // A blank shortName falls back to the full name.
                val raw = team.shortName.ifBlank { team.name }
                // Quita los prefijos típicos de club y une las iniciales de cada palabra,
                // hasta 3 letras.
                val stop = Regex("^(CD|UD|CF|FC|RCD|SD|RC|Real|Club)\\s+", RegexOption.IGNORE_CASE)
                val cleaned = raw.replace(stop, "")
                // For example, "Real Madrid" becomes "Madrid" and then "M", and "Rayo Vallecano"
                // becomes "RV". Empty words from leading spaces are dropped by mapNotNull.
                val abbr = cleaned
                    .split(Regex("\\s+"))
                    .mapNotNull { it.firstOrNull()?.toString() }
                    .joinToString("")
                    .take(3)
                    .uppercase()
                // The font scales with the crest, so a 160.dp crest gets 48.sp initials.
                Text(
                    text = abbr,
                    color = Color.White,
                    fontSize = (size.value * 0.3f).sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }
        val crest = team.crestUrl
        if (crest != null) {
            val request = ImageRequest.Builder(LocalContext.current)
                .data(crest)
                .crossfade(true)
                .build()
            AsyncImage(
                model = request,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
                onLoading = { loaded.value = false },
                onSuccess = { loaded.value = true },
            )
        }
    }
}

@Composable
fun EquipoGrande(team: Team, tint: Color, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Escudo(team, size = 160.dp, tint = tint)
        // Names longer than 18 characters drop to 26.sp so that two lines are more likely to hold
        // them before ellipsis.
        val nameSize = if (team.name.length > 18) 26.sp else 32.sp
        Text(
            team.name,
            color = Color.White,
            fontSize = nameSize,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
            lineHeight = 34.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun FilaPartido(match: Match, height: Dp, tint: Color) {
    // The date, time and TV columns have fixed widths, and the home and away columns share
    // whatever width is left equally through weight(1f).
    val start = 100.dp
    val time = 95.dp
    val tv = 185.dp
    // Color de la competición, con el tinte como respaldo.
    val accent = ColorStringUtils.colorOr(match.competitionColor, tint)
    // The bottom padding sits outside the height, so each row still takes the full height but
    // paints a block 5.dp shorter, which leaves the gap between rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(height - 5.dp)
            .clip(RectangleShape)
            .background(Color.White.copy(alpha = 0.07f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 1) FECHA: bloque con el color de la competición (acento) a la izquierda.
        Box(
            Modifier.width(start).fillMaxHeight().background(accent).padding(horizontal = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                match.dayLabel.uppercase(), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Black,
                lineHeight = 14.sp, maxLines = 2,
            )
        }
        // 2) LOCAL: justificado a la derecha, con el escudo junto al bloque de tiempo.
        Row(
            Modifier.weight(1f).padding(end = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // fill = false lets a long name shrink and ellipsize while the crest stays against the
            // time block.
            Text(
                match.home.shortName,
                fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, color = Color.White,
                modifier = Modifier.weight(1f, fill = false),
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.width(10.dp))
            // The crest is 17.dp shorter than the row: 35.dp for 52.dp rows and 28.dp for 45.dp
            // rows.
            Escudo(match.home, height - 17.dp, accent)
        }
        // 3) HORA / MARCADOR: bloque de tiempo entre los dos equipos.
        Box(
            Modifier.width(time).fillMaxHeight().background(Color.Black.copy(alpha = 0.35f)),
            contentAlignment = Alignment.Center,
        ) {
            // A live match shows the score only when both sides are non-null. Otherwise it shows
            // the fixed live label instead of the kickoff time.
            if (match.inPlay) {
                val score = if (match.scoreHome != null && match.scoreAway != null)
                    "${match.scoreHome}-${match.scoreAway}" else "EN JUEGO"
                Text(score, color = Color(0xFFFF4D5A), fontSize = 19.sp, fontWeight = FontWeight.Black)
            } else {
                Text(match.timeLabel, color = Color.White, fontSize = 27.sp, fontWeight = FontWeight.Black)
            }
        }
        // 4) VISITANTE: justificado a la izquierda tras el bloque de tiempo.
        Row(Modifier.weight(1f).padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Escudo(match.away, height - 17.dp, accent)
            Spacer(Modifier.width(10.dp))
            Text(match.away.shortName, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, color = Color.White,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // 5) TV (al borde derecho).
        Box(
            Modifier.width(tv).padding(end = 11.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // With no channel the box stays empty but still takes its 185.dp, so the team columns
            // line up across rows.
            match.tv?.let {
                Text("📺 $it", color = Color.White.copy(alpha = 0.9f), fontSize = 13.sp, fontWeight = FontWeight.Bold,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

@Composable
fun LineasCampo(dense: Boolean) {
    // Coordinates are in pixels of whatever size the Canvas receives, so the markings follow its
    // aspect ratio.
    Canvas(Modifier.fillMaxSize().alpha(0.09f)) {
        val w = size.width
        val h = size.height
        val marking = 2.dp.toPx()
        // In dense mode the centre circle shrinks from 12% to 10% of the canvas height.
        val circleR = if (dense) h * 0.10f else h * 0.12f
        val spotR = 4.dp.toPx()

        drawCircle(Color.White, radius = circleR, center = Offset(w / 2, h / 2), style = Stroke(width = marking))
        drawLine(Color.White, Offset(w / 2, 0f), Offset(w / 2, h), strokeWidth = marking)

        drawCircle(Color.White, radius = spotR, center = Offset(w / 2, h / 2))
        // The spots at 10% and 90% of the width mirror each other around the centre spot.
        drawCircle(Color.White, radius = spotR, center = Offset(w * 0.10f, h / 2))
        drawCircle(Color.White, radius = spotR, center = Offset(w * 0.90f, h / 2))
    }
}

/** Cuenta atrás para partidos que empiezan en las próximas 24 horas; null en otro caso. */
fun startsInLabel(iso: String): String? {
    // A string Instant.parse rejects makes runCatching return null, so no label is produced. The
    // value is milliseconds until kickoff and turns negative once the start has passed.
    val remaining = runCatching { Instant.parse(iso).toEpochMilli() - System.currentTimeMillis() }.getOrNull()
    var label: String? = null
    if (remaining != null) {
        // Only starts in the range (0, 24 h] get a label. Past matches, a start exactly now, and
        // anything further ahead all return null.
        if (remaining > 0L && remaining <= 86_400_000L) {
            val hourMillis = 3_600_000L
            val hours = remaining / hourMillis
            // Minutes are truncated rather than rounded. For example, 5,400,000 ms gives 1 h 30
            // min, and 59 seconds gives "0 min".
            val minutes = remaining % hourMillis / 60_000
            // Minutes are zero-padded only in the hours form, so 24 h exactly reads "24 h 00 min"
            // while 5 minutes reads "5 min".
            label = if (hours > 0L) "Empieza en $hours h ${minutes.toString().padStart(2, '0')} min"
            else "Empieza en $minutes min"
        }
    }
    return label
}
