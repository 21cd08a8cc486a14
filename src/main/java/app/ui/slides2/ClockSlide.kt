/*
 * Builds a full-screen slide that shows the current time and date in the Canary Islands zone, the
 * live programme from NowPlayingInfo and an animated bar waveform. ClockSlide keeps the formatted
 * time and date in remembered state and refreshes both every second from a coroutine, so only
 * those Text lines change on each tick. formatTime and formatDate each build a fresh formatter
 * with the same locale and zone, so the two strings agree. Waveform animates on its own transition
 * and only needs its size from the caller's modifier.
 */
package app.ui.slides2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import app.nowplaying.NowPlayingInfo
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Slide con hora y fecha grandes, información del programa en
 * directo y un decorativo ecualizador tipo waveform.
 *
 * @param nowPlaying programa que se emite actualmente
 */
@Composable
fun ClockSlide(nowPlaying: NowPlayingInfo) {
    // Seeded at once, so the first frame shows the time without waiting for the first tick.
    var time by remember { mutableStateOf(formatTime()) }
    var date by remember { mutableStateOf(formatDate()) }

    // Keyed on Unit, the loop starts once when the slide enters composition and is cancelled when
    // it leaves. Because it sleeps a full second before reformatting, a minute change can appear
    // up to about a second late.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            time = formatTime()
            date = formatDate()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    colors = listOf(
                        AppColors.gradientStart.copy(alpha = 0.5f),
                        AppColors.gradientEnd,
                    )
                )
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(time, color = AppColors.textPrimary, style = AppTypography.timeStyle)
            Spacer(Modifier.height(8.dp))
            Text(
                date,
                color = AppColors.textSecondary,
                style = AppTypography.dateStyle,
            )
            Spacer(Modifier.height(64.dp))
            Text("AHORA EN DIRECTO", color = AppColors.accent, style = AppTypography.label)
            Spacer(Modifier.height(20.dp))
            Text(nowPlaying.title, color = AppColors.textPrimary, style = AppTypography.title)
            // With no host, neither the spacer nor the "con" line is shown.
            nowPlaying.host?.let {
                Spacer(Modifier.height(4.dp))
                Text("con $it", color = AppColors.textSecondary, style = AppTypography.subtitle)
            }
            Spacer(Modifier.height(48.dp))
            Waveform(modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(80.dp))
        }
    }
}

/**
 * Waveform decorativo animado: barras cuya altura sigue un seno desfasado.
 */
@Composable
fun Waveform(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "waveform")
    // t sweeps one full period, from 0 to 2π, linearly every 1800 ms and then jumps back to 0.
    val t by transition.animateFloat(
        initialValue = 0f,
        targetValue = PI.toFloat() * 2,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "wave-t",
    )
    Canvas(modifier = modifier) {
        val bars = 36
        // Each bar plus its gap takes 1.6 bar widths, so the 36 slots add up to 57.6 bar widths,
        // which is the canvas width. The last bar therefore ends 0.6 bar widths short of the right
        // edge.
        val barWidth = size.width / (bars * 1.6f)
        val gap = barWidth * 0.6f
        val cy = size.height / 2
        for (i in 0 until bars) {
            // Cada barra sigue el seno con un desfase proporcional a su índice
            val amplitude = abs(sin(t + i * 2 * PI.toFloat() / bars))
            // Height runs from 15% to 100% of the canvas, for example 12dp to 80dp on the 80dp
            // canvas that ClockSlide passes. Centring on cy makes each bar grow up and down
            // equally.
            val barHeight = size.height * (0.15f + 0.85f * amplitude)
            drawRect(
                color = AppColors.accent,
                topLeft = Offset(i * (barWidth + gap), cy - barHeight / 2),
                size = Size(barWidth, barHeight),
            )
        }
    }
}

/**
 * Fecha actual en hora de Canarias, con la primera letra en mayúscula.
 */
fun formatDate(): String {
    // Spanish weekday names are formatted in lowercase, which is why replaceFirstChar follows. The
    // zone is fixed rather than taken from the device, so the date matches formatTime.
    val fmt = SimpleDateFormat("EEEE d 'de' MMMM 'de' yyyy", Locale("es", "ES"))
    fmt.timeZone = TimeZone.getTimeZone("Atlantic/Canary")
    return fmt.format(Date()).replaceFirstChar { it.uppercase() }
}

/**
 * Hora actual (HH:mm) en hora de Canarias.
 */
fun formatTime(): String {
    val fmt = SimpleDateFormat("HH:mm", Locale("es", "ES"))
    fmt.timeZone = TimeZone.getTimeZone("Atlantic/Canary")
    return fmt.format(Date())
}
