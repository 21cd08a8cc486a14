package app.plays

import es.cynera.ambiente.panel.api.PlayItemDto
import es.cynera.ambiente.panel.api.PlaysRequest
import es.cynera.ambiente.panel.plays.PlayBatch
import es.cynera.ambiente.panel.plays.PlaysRepository

// Sends the batch's play counts to the panel API and returns its result.
class PlayBatchUpload(
    val repository: PlaysRepository,
    val batch: PlayBatch,
) {
    /**
     * Each item becomes a PlayItemDto with the same slide, day, hour and count, sent under the
     * batch id.
     */
    suspend fun upload() =
        repository.api.plays(
            PlaysRequest(
                batch.batchId,
                batch.items.map { PlayItemDto(it.slideId, it.day, it.hour, it.count) },
            ),
        )
}
