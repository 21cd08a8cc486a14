package app.player.monitor

import es.cynera.ambiente.audio.RadioPlayerService

internal class StateFlowCollector(
    private val service: RadioPlayerService,
) {
    suspend fun run() {
        // Every volume state emission re-sends the last metadata unchanged.
        DeviceVolume.volumeState.collect {
            service.updateMetadata(service.lastMetadata)
        }
    }
}
