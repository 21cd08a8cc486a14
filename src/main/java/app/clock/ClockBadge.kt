/*
 * Shows the current time and a Spanish long date, both in the Atlantic/Canary time zone, inside a
 * box anchored to a given corner. ClockBadge seeds two remembered string states from formatTime
 * and formatDate. It then hands those states to ClockUpdater, which refreshes them from a
 * coroutine. When the corner changes, Crossfade fades the badge from the old corner to the new
 * one. ClockContent only draws whatever strings it is given.
 */
package app.clock

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pixelshift.Corner
import app.theme.AppColors
import app.theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Badge de reloj.
 * API: (corner).
 */
@Composable
fun ClockBadge(corner: Corner) {
    // Seeding the states at first composition means text shows at once, before the updater's first
    // tick a second later.
    val timeState = remember { mutableStateOf(formatTime()) }
    val dateState = remember { mutableStateOf(formatDate()) }
    // The Unit key starts the loop only once, so a corner change does not restart it; leaving
    // composition cancels it.
    LaunchedEffect(Unit) { ClockUpdater(timeState, dateState) }
    // During the 500 ms fade, the old and new corner contents both read the same two states.
    Crossfade(
        targetState = corner,
        modifier = Modifier.fillMaxSize(),
        animationSpec = tween(durationMillis = 500),
        label = "clock-corner"
    ) { resolvedCorner ->
        Box(
            modifier = Modifier.fillMaxSize().padding(48.dp),
            contentAlignment = resolvedCorner.alignment
        ) {
            // Only the two End corners right-align the lines; every other corner aligns them to
            // Start.
            val textAlignment = if (resolvedCorner == Corner.TopEnd || resolvedCorner == Corner.BottomEnd) Alignment.End else Alignment.Start
            ClockContent(time = timeState.value, date = dateState.value, textAlignment = textAlignment)
        }
    }
}

/** Contenido del clock. */
@Composable
fun ClockContent(
    time: String,
    date: String,
    textAlignment: Alignment.Horizontal
) {
    Column(
        horizontalAlignment = textAlignment
    ) {
        Text(
            text = time,
            color = AppColors.textPrimary,
            style = AppTypography.timeStyle
        )
        Text(
            text = date,
            color = AppColors.textSecondary,
            style = AppTypography.dateStyle
        )
    }
}

/** Formato de fecha. */
fun formatDate(): String {
    val sdf = SimpleDateFormat("EEEE d 'de' MMMM", Locale("es", "ES"))
    // The zone is fixed in code, so the device's time zone setting does not change the output.
    sdf.timeZone = TimeZone.getTimeZone("Atlantic/Canary")
    val s = sdf.format(Date())
    return if (s.isEmpty()) s else s.substring(0, 1).uppercase() + s.substring(1)
}

/** Formato de hora. */
fun formatTime(): String {
    // This is a 24-hour, zero-padded format, so 9:05 in the evening shows as "21:05".
    val sdf = SimpleDateFormat("HH:mm", Locale("es", "ES"))
    sdf.timeZone = TimeZone.getTimeZone("Atlantic/Canary")
    return sdf.format(Date())
}
