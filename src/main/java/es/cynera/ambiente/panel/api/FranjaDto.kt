package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Franja horaria con su inicio y su fin.
 */
@Serializable
data class FranjaDto(
    val desde: String = "",
    val hasta: String = "",
)
