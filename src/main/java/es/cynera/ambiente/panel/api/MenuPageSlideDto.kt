/*
 * Serializable menu page slide, where columns holds one ordered list of blocks per column.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Only id is required; any other missing key takes its default when decoding.
 */
@Serializable
data class MenuPageSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val title: String = "",
    val pageLabel: String? = null,
    val localName: String = "",
    val columns: List<List<MenuBlockDto>> = emptyList(),
    val style: String = "noche",
    val accent: String? = null,
)
