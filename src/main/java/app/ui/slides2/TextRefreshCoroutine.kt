/*
 * Suspending loop that waits one second, then rewrites both date states every second until its
 * coroutine is cancelled, so it never returns by itself.
 */
package app.ui.slides2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun TextRefreshCoroutine(
    gregorianDateText: MutableState<String>,
    spanishDateText: MutableState<String>
) {
    delay(1_000L)
    while (true) {
        gregorianDateText.value = currentTime()
        spanishDateText.value = formattedDate()
        delay(1_000L)
    }
}
