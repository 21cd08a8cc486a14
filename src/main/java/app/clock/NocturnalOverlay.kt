/*
 * Dims the whole screen while the current time falls inside the window given by a
 * NowPlayingSource. NocturnalOverlay polls isNocturnal once a minute through produceState and
 * feeds the result to a colour animation. The animation fades a black veil in or out over 30
 * seconds. isNocturnal compares the current DayTime minutes with the source's start and end.
 */
package app.clock

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.schedule.NowPlayingSource
import app.time.DayTime
import app.time.fromMillis
import kotlinx.coroutines.delay

@Composable
fun NocturnalOverlay(source: NowPlayingSource?) {
    // The initial value is computed immediately, so the first frame is already right. Keying on
    // source restarts the polling loop whenever the source changes. A boundary can still be
    // noticed up to 60 seconds late.
    val isNocturnal by produceState(isNocturnal(source), source) {
        while (true) {
            value = isNocturnal(source)
            delay(60_000)
        }
    }
    val dimColor by animateColorAsState(
        targetValue = if (isNocturnal) Color.Black.copy(alpha = 0.25f) else Color.Transparent,
        animationSpec = tween(durationMillis = 30 * 1_000),
        label = "nocturnal-fade",
    )
    Box(modifier = Modifier.fillMaxSize().background(dimColor))
}

fun isNocturnal(source: NowPlayingSource?): Boolean {
    if (source == null) {
        return false
    }
    val now = DayTime.fromMillis(System.currentTimeMillis()).minutes
    // Equal bounds mean always on; an end not after the start wraps past midnight.
    if (source.start != source.end) {
        if (source.end > source.start) {
            if (now < source.start || now >= source.end) return false
        } else {
            // This is the wrapping window. With start 1320 and end 360, now 100 stays on (not at
            // or past end), while now 700 is before start and past end, so it is off.
            if (now < source.start && now >= source.end) return false
        }
    }
    return true
}
