package app.feed.model

import app.manifest.ManifestRepository
import es.cynera.ambiente.panel.plays.PlaysRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/** El que llaman SlidePlayer. */
typealias SlidePlayer = FeedModel

/**
 * Estado del ciclo de diapositivas. SlideLoopCollector lo recorre (HomeViewModel.slideState); el
 * mando, el panel y el lector de noticias lo mueven con saltos, recargas y pausas.
 */
class FeedModel(
    val manifestRepository: ManifestRepository,
    val plays: PlaysRepository,
    val scope: CoroutineScope,
) {
    /** Saltos relativos a la diapositiva en pantalla (+1 la siguiente, -1 la anterior). */
    val ticker = Channel<Int>(Channel.UNLIMITED)

    /** Sube con cada recarga; un cambio reinicia el ciclo desde la primera. */
    val reloadCount = MutableStateFlow(0)
    val tick: StateFlow<Int> get() = reloadCount

    /** False pausa el ciclo. */
    val playing = MutableStateFlow(true)
    val progress: StateFlow<Boolean> get() = playing

    val currentSlide = MutableStateFlow<ContentItem?>(null)
    val currentItem: MutableStateFlow<ContentItem?> get() = currentSlide

    /** Salto pendiente para la siguiente vuelta del ciclo. */
    var pendingPosition: Int? = null

    @JvmField
    val overlay = Overlay()

    /** The slide on screen, from SlideLoopCollector: what HomeViewModel.slideState shows. */
    val slides: Flow<Any?> = flow { SlideLoopCollector(this@FeedModel).run(this) }

    inner class Overlay {
        /** Mientras el lector de noticias tapa las diapositivas, el ciclo está en pausa. */
        fun setVisible(visible: Boolean) {
            playing.value = !visible
        }
    }
}
