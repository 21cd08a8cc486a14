package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import metadata.LiveMetadata
import metadata.LivePlayback
import metadata.SongInfo

internal class ManifestObserver(
    private val service: RadioPlayerService,
) {
    suspend fun run() {
        service.manifestRepository.load()
        val updates = service.manifestRepository.updates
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
        // Each tick re-emits the playing flag, so only changes of that flag pass
        // distinctUntilChanged.
        updates.combine(minuteTick) { playing, _ -> playing }
            .distinctUntilChanged()
            .collect { playing ->
                service.refreshIcyDelay()
                service.updateLockedPlayback(if (playing) "radio" else null)
                service.mediaSession.setVolume(DeviceVolume.isAtMaximum(service.player))

                service.updateMetadata(
                    object : LivePlayback {
                        override fun metadata(): SongInfo? {
                            // No song info while not playing or after the user stopped playback.
                            if (!playing || service.stoppedByUser == true) return null
                            val extracted = LiveMetadata.extract(service.stationCatalog.currentStation)
                            // When extraction yields nothing, the service may show the ICY delay
                            // notice.
                            if (extracted == null) service.showIcyDelayNoticeIfNeeded()
                            return extracted
                        }
                    },
                    service.currentStationId,
                )
            }
    }
}
