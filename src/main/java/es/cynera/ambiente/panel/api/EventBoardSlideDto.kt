package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Una diapositiva del cartel de eventos y cuánto sale en pantalla.
 */
@Serializable
data class EventBoardSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val events: List<EventCardDto> = emptyList(),
)
