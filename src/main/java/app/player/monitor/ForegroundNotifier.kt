package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService
import kotlinx.coroutines.delay

internal class ForegroundNotifier(
    private val service: RadioPlayerService,
) {
    suspend fun run() {
        // Waits 1.5 s, then asks the service to recover playback once.
        delay(1500L)
        service.recoverPlayback("la app está delante")
    }
}
