/*
 * Asks the radio service to recover playback after a 1.5 second delay, run as a coroutine in the
 * given scope.
 */
package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ForegroundNotifier(
    private val service: RadioPlayerService,
) {
    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        delay(1500L)
        service.recover("la app está delante")
    }
}
