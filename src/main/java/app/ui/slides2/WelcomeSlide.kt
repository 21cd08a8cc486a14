/*
 * Renders a full-screen welcome slide with a greeting, the slide's local name, a large live clock
 * and date in Canary Islands time, the current on-air title with an optional host line, and an
 * animated bar waveform. WelcomeSlide keeps the time and date strings in Compose state and
 * rewrites them from a once-per-second loop, so each tick recomposes only what reads them.
 * currentTime and formattedDate each build a new formatter on every call and share no state.
 * WelcomeWaveform animates on its own infinite transition, redrawing its canvas each frame from
 * one phase value.
 */
package app.ui.slides2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.WelcomeSlide
import app.nowplaying.NowPlayingInfo
import androidx.compose.material3.Text
import app.theme.AppColors
import app.theme.AppTypography
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.sin

@Composable
internal fun WelcomeWaveform(modifier: Modifier = Modifier) {
    // t rises linearly from 0 to 2π over 1800 ms and then restarts from 0, so the first sine term
    // repeats seamlessly at each restart.
    val t by rememberInfiniteTransition("waveform-welcome").animateFloat(
        initialValue = 0f,
        targetValue = (PI * 2).toFloat(),
        animationSpec = infiniteRepeatable(tween(1800, easing = LinearEasing)),
        label = "wave-welcome-t"
    )
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        val midY = h / 2
        // The width is split into 72 equal slots. For example, w = 720 gives barW = 10.
        val barCount = 72
        val barW = w / barCount
        // x advances by barW after each bar, so bar i starts at i * barW.
        var x = 0f
        var i = 0
        while (i < barCount) {
            // Two interlocking sines shape the wave.
            val p = i / barCount.toFloat()
            // The weights 0.6 and 0.4 add up to 1, so n stays within [-1, 1].
            val n = sin(t + p * 6f) * 0.6f + sin(t * 1.7f + p * 11f) * 0.4f
            // 0.5 + 0.5n maps n onto [0, 1], so a bar is at most 35% of the canvas height. The 4px
            // floor keeps troughs visible. For example, with h = 120, n = 1 gives 42 and n = -1
            // gives 0, which is raised to 4.
            val bh = (h * 0.35f * (0.5f + 0.5f * n)).coerceAtLeast(4f)
            // Each bar is 70% of its slot and inset by 15%, so the gaps split evenly (with barW =
            // 10, a 7-wide bar starts 1.5 into the slot). Starting at midY - bh/2 centres the bar
            // vertically.
            drawRoundRect(
                brush = Brush.verticalGradient(
                    listOf(AppColors.accent.copy(alpha = 0.9f), AppColors.primary.copy(alpha = 0.9f))
                ),
                topLeft = Offset(x + barW * 0.15f, midY - bh / 2),
                size = Size(barW * 0.7f, bh),
                cornerRadius = CornerRadius(6f, 6f)
            )
            x += barW
            i++
        }
    }
}

@Composable
fun WelcomeSlide(slide: WelcomeSlide, nowPlaying: NowPlayingInfo) {
    // Seeding the state with real values makes the clock correct on the first frame, before the
    // ticking effect has run.
    var time by remember { mutableStateOf(currentTime()) }
    var date by remember { mutableStateOf(formattedDate()) }

    // Tick the clock every second.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, the loop starts once and is cancelled at delay when
        // the slide leaves composition. The delay is a fixed second and is not aligned to minute
        // boundaries, so a minute change can appear up to about a second late.
        while (true) {
            time = currentTime()
            date = formattedDate()
            delay(1000L)
        }
    }

    // The background is applied before padding, so the gradient fills the whole box while the
    // content sits inside the 80/64 dp insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    listOf(AppColors.primary.copy(alpha = 0.6f), AppColors.background)
                )
            )
            .padding(horizontal = 80.dp, vertical = 64.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "BIENVENID@S A",
                color = AppColors.accent,
                style = AppTypography.label.copy(fontSize = 16.sp)
            )
            Spacer(Modifier.height(16.dp))

            // The name wraps to at most two lines and is ellipsized after that.
            Text(
                text = slide.localName,
                color = AppColors.textPrimary,
                style = AppTypography.display.copy(
                    fontSize = 72.sp,
                    fontWeight = FontWeight.Black,
                    lineHeight = 80.sp
                ),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(40.dp))

            // Huge live clock
            Text(
                time,
                color = AppColors.textPrimary,
                style = AppTypography.hero.copy(fontSize = 180.sp)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                date,
                color = AppColors.textSecondary,
                style = AppTypography.body.copy(fontSize = 22.sp)
            )

            Spacer(Modifier.height(40.dp))

            // Now on air
            Text(
                "AHORA EN DIRECTO",
                color = AppColors.accent,
                style = AppTypography.label.copy(fontSize = 13.sp)
            )
            Spacer(Modifier.height(10.dp))
            // The title is held to a single line so that a long title cannot push the clock and
            // waveform around.
            Text(
                nowPlaying.title,
                color = AppColors.textPrimary,
                style = AppTypography.headline.copy(fontSize = 28.sp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // When there is no host, both the line and its spacer are left out.
            nowPlaying.host?.let {
                Spacer(Modifier.height(4.dp))
                Text(
                    "con $it",
                    color = AppColors.textSecondary,
                    style = AppTypography.subtitle.copy(fontSize = 18.sp)
                )
            }

            Spacer(Modifier.height(28.dp))

            // Waveform
            WelcomeWaveform(modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(60.dp))
        }
    }
}

// Full Spanish date in Canary Islands time, first letter capitalized.
fun formattedDate(): String =
    SimpleDateFormat("EEEE d 'de' MMMM 'de' yyyy", Locale("es", "ES"))
        .apply { timeZone = TimeZone.getTimeZone("Atlantic/Canary") }
        .format(Date())
        .replaceFirstChar { it.uppercase() }

/**
 * The 24-hour "HH:mm" format means this string changes only once a minute, even though it is
 * polled every second. It uses the same zone as formattedDate, so the clock and the date agree on
 * midnight.
 */
fun currentTime(): String =
    SimpleDateFormat("HH:mm", Locale("es", "ES"))
        .apply { timeZone = TimeZone.getTimeZone("Atlantic/Canary") }
        .format(Date())
