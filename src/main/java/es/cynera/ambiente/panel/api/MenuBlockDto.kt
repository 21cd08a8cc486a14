package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Bloque de productos de una misma sección, con nota y encabezados opcionales.
 */
@Serializable
data class MenuBlockDto(
    val section: String,
    val note: String? = null,
    val continued: Boolean = false,
    val headers: List<String>? = null,
    val items: List<MenuItemV2Dto> = emptyList(),
)
