package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/** Ítem de carta con precio y descripción opcionales. */
@Serializable
data class MenuItemDto(
    val name: String,
    val price: String? = null,
    val description: String? = null,
)
