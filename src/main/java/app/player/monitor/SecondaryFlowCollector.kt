package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService

internal class SecondaryFlowCollector(
    private val service: RadioPlayerService,
) {
    suspend fun run() {
        // Each resume-on-interrupt change re-applies locked playback for the current station.
        PlaybackFlags.resumeOnInterruptState.collect {
            service.updateLockedPlayback(service.currentStationId)
        }
    }
}
