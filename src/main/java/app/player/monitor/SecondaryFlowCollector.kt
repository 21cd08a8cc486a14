package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SecondaryFlowCollector(
    private val service: RadioPlayerService,
) {
    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        // Each resume-on-interrupt change goes to the kind 2 collector, which recovers playback
        // when the app is back in front.
        PlaybackFlags.resumeOnInterruptState.collect(RadioStateCollector(service, 2))
    }
}
