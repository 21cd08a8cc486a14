/*
 * Screen entry with id and nombre; missing JSON keys decode as empty strings.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class ScreenDto(
    val id: String = "",
    val nombre: String = "",
)
