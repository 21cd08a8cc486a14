/*
 * Holds one featured menu slide's text, prices, labels and display style, as serializable data.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing when decoding, so only id and name must be present.
 */
@Serializable
data class MenuFeaturedSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val name: String,
    val description: String? = null,
    val imageUrl: String? = null,
    val prices: List<MenuPriceDto> = emptyList(),
    val section: String = "",
    val badge: String = "",
    val tags: List<String> = emptyList(),
    val allergens: List<String> = emptyList(),
    val localName: String = "",
    val style: String = "noche",
    val accent: String? = null,
)
