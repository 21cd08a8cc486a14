package app.player.monitor

import app.manifest.RadioConfig
import app.schedule.SilenceRule
import es.cynera.ambiente.audio.RadioPlayerService
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class ManifestObserver(
    private val service: RadioPlayerService,
) {
    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        service.manifestRepository.load()
        val updates = service.manifestRepository.manifest
        val minuteTick = flow {
            // Emite la hora actual y después justo tras cada cambio de minuto.
            var lastTickTime = System.currentTimeMillis()
            emit(lastTickTime)
            while (true) {
                // Sleeps until 50 ms past the next minute boundary; e.g. at 125_000 ms it waits
                // 60_000 - 5_000 + 50 = 55_050 ms.
                val delayToNextMinute = 60_000L - (lastTickTime % 60_000L) + 50L
                delay(delayToNextMinute)
                lastTickTime = System.currentTimeMillis()
                emit(lastTickTime)
            }
        }
        // Each tick re-derives the desired radio, so only changes of it pass
        // distinctUntilChanged.
        updates.combine(minuteTick) { manifest, now -> manifest?.radio?.let { desiredRadio(it, now) } }
            .filterNotNull()
            .distinctUntilChanged()
            .collect(RadioStateCollector(service, 0))
    }

    // With no stream URL there is no station to set. It plays when enabled and no silence rule
    // covers now.
    private fun desiredRadio(radio: RadioConfig, now: Long): DesiredRadio? {
        val url = radio.streamUrl ?: return null
        val silenced = radio.silences.any { silences(it as SilenceRule, now) }
        return DesiredRadio(url, radio.mime, radio.enabled && !silenced)
    }

    private fun silences(rule: SilenceRule, now: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // Days run from 1 (Monday) to 7 (Sunday).
        val day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        if (day !in rule.days) return false
        val minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        val window = rule.window
        // Equal bounds cover the whole day; an end not after the start wraps past midnight.
        return when {
            window.start == window.end -> true
            window.end > window.start -> minutes >= window.start && minutes < window.end
            else -> minutes >= window.start || minutes < window.end
        }
    }
}
