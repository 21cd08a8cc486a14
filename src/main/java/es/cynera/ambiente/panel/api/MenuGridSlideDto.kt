package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Serializable slide where only id is required; absent JSON fields decode to defaults, such as
 * durationSec 0, an empty title, and no tabs or cards.
 */
@Serializable
data class MenuGridSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val title: String = "",
    val pageLabel: String? = null,
    val localName: String = "",
    val accent: String? = null,
    val tabs: List<MenuTabDto> = emptyList(),
    val cards: List<MenuCardDto> = emptyList(),
)
