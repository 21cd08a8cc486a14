package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Una línea de carta.
 */
@Serializable
data class MenuItemV2Dto(
    val name: String,
    val description: String? = null,
    val imageUrl: String? = null,
    val prices: List<MenuPriceDto?> = emptyList(),
    val tags: List<String> = emptyList(),
    val allergens: List<String> = emptyList(),
    val soldOut: Boolean = false,
    val featured: Boolean = false,
)
