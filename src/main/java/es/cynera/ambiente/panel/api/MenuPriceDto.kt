/*
 * Serializable price entry pairing a label with a price kept as text; both default empty.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class MenuPriceDto(
    val label: String = "",
    val price: String = "",
)
