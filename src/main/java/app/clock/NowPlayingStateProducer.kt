/*
 * Feeds a Compose produced state with the current programme, fetching it at once and then once a
 * minute.
 */
package app.clock

import androidx.compose.runtime.ProduceStateScope
import app.data.NowPlayingSource
import app.model.NowPlayingInfo
import kotlinx.coroutines.delay

/** Poll del programa actual cada minuto. */
suspend fun ProduceStateScope<NowPlayingInfo>.produceNowPlaying(source: NowPlayingSource) {
    while (true) {
        value = ManifestRepository.fetchNowPlaying(source)
        // Cancellation of the producer ends the loop here.
        delay(60_000L)
    }
}
