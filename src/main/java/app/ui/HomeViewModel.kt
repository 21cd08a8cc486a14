package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.connectivity.ConnectivityMonitor
import app.directo.DirectoMonitor
import app.feed.model.ContentItem
import app.feed.model.SlidePlayer
import app.manifest.Manifest
import app.manifest.ManifestRepository
import app.news.NewsRepository
import app.nowplaying.NowPlayingInfo
import app.nowplaying.NowPlayingRepository
import app.panel.IdentifyInfo
import app.panel.PairingState
import app.panel.PanelController
import mode.AppPanelState
import mode.PanelMode
import store.DeviceIdStore

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Exposes screen state as flows. Some are the sources' own flows, and the rest are built from
 * other flows with an initial value.
 */
class HomeViewModel(
    nowPlayingRepository: NowPlayingRepository,
    @JvmField val slidePlayer: SlidePlayer,
    connectivityMonitor: ConnectivityMonitor,
    manifestRepository: ManifestRepository,
    panelController: PanelController,
    deviceIdStore: DeviceIdStore,
    directoMonitor: DirectoMonitor,
    @JvmField val modoStore: AppPanelState,
    @JvmField val noticias: NewsRepository,
) : ViewModel() {

    // The sources' own flows, exposed without change.
    @JvmField val modoState: StateFlow<PanelMode?> = modoStore.mode
    @JvmField val directoState = directoMonitor.state
    @JvmField val panelState: StateFlow<PairingState> = panelController.pairingState

    @JvmField val manifestState: StateFlow<Manifest?> = manifestRepository.manifest
    private val nowPlayingUrl = manifestState.map { it?.display?.nowPlayingUrl }.distinctUntilChanged()

    // Holds NowPlayingInfo.INITIAL until the url flow emits.
    @JvmField val nowPlayingState: StateFlow<NowPlayingInfo> = nowPlayingUrl
        .transformLatest(NowPlayingFlow(nowPlayingRepository))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NowPlayingInfo.INITIAL)

    // Starts null, so readers must handle the time before the first slide.
    @JvmField val slideState: StateFlow<ContentItem?> = slidePlayer.slides
        .map { it as ContentItem? }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    @JvmField val connectivityState: StateFlow<Boolean> = connectivityMonitor.state

    @JvmField val identityState: StateFlow<IdentifyInfo?> = panelController.identity

    // Holds an empty string until the store supplies an id.
    @JvmField val deviceIdState: StateFlow<String> = flow(DeviceIdFlow(deviceIdStore))
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Both panel coroutines call this. Showing a news item makes the slide player's overlay visible,
     * and closing it hides the overlay.
     */
    fun setPanelVisible(visible: Boolean) {
        slidePlayer.overlay.setVisible(visible)
    }
}

/** Programa en antena de la url dada, pedido de nuevo cada minuto; sin url, el valor inicial. */
private fun NowPlayingFlow(nowPlayingRepository: NowPlayingRepository): suspend FlowCollector<NowPlayingInfo>.(String?) -> Unit = { url ->
    if (url == null) {
        emit(NowPlayingInfo.INITIAL)
    } else {
        while (true) {
            nowPlayingRepository.fetchNowPlaying(url)?.let { emit(it) }
            delay(60_000L)
        }
    }
}

/** El identificador del dispositivo, una vez. */
private fun DeviceIdFlow(deviceIdStore: DeviceIdStore): suspend FlowCollector<String>.() -> Unit = {
    emit(deviceIdStore.get())
}
