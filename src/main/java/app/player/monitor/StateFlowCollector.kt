package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StateFlowCollector(
    private val service: RadioPlayerService,
) {
    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        // Every volume state emission goes to the kind 1 collector, which stores it and applies
        // it to the player.
        VolumeControl.volumeState.collect(RadioStateCollector(service, 1))
    }
}
