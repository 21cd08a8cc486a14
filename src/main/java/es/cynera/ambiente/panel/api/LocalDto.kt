/*
 * Serializable local record whose defaults let missing JSON keys decode as empty or null.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class LocalDto(
    val id: String = "",
    val nombre: String = "",
    val municipio: String? = null,
)
