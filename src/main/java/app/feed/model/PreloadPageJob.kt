package app.feed.model

import app.manifest.Manifest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

// Espera a que cambie el manifiesto o la posición con que se mostró la página vacía
class PreloadPageJob(
    private val owner: SlidePlayer,
    private val page: Manifest,
    private val position: Int
) {
    /**
     * Completes on the first combined value where the manifest is a different instance or the
     * tick differs from position. Both flows must emit before anything is checked.
     */
    suspend fun run() =
        combine(owner.manifestRepository.flow, owner.tick) { manifest, tick ->
            manifest !== page || tick != position
        }.first { it }
}
