/*
 * Holds one menu card's data, with nested price extras, tags, allergens and sold-out or featured
 * flags, as a serializable record.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills any field missing from decoded
 * input with it.
 */
@Serializable
data class MenuCardDto(
    val name: String = "",
    val description: String? = null,
    val imageUrl: String? = null,
    val tile: String = "#ffcf2e",
    val price: String = "",
    val from: Boolean = false,
    val extras: List<MenuPriceDto> = emptyList(),
    val tags: List<String> = emptyList(),
    val allergens: List<String> = emptyList(),
    val soldOut: Boolean = false,
    val featured: Boolean = false,
)
