/*
 * Holds a dias list plus desde and hasta strings; missing keys decode as empty values.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class SilencioDto(
    val dias: List<Int> = emptyList(),
    val desde: String = "",
    val hasta: String = "",
)
