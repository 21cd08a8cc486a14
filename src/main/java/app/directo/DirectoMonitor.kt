package app.directo

import app.manifest.ManifestRepository
import app.stream.StreamInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient

/** Emisión en directo que anuncia el manifiesto (display.liveUrl); null si no trae ninguna. */
class DirectoMonitor(val client: OkHttpClient, manifestRepository: ManifestRepository, scope: CoroutineScope) {
    @JvmField
    val state: StateFlow<StreamInfo?> = manifestRepository.manifest
        .map { manifest -> manifest?.display?.liveUrl?.let { StreamInfo(it) } }
        .stateIn(scope, SharingStarted.Eagerly, null)
}
