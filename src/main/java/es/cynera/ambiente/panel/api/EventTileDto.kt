/*
 * Serializable date tile of month, day and weekday text with an optional prefix.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any of them may be absent when decoding.
 */
@Serializable
data class EventTileDto(
    val prefix: String? = null,
    val month: String = "",
    val day: String = "",
    val weekday: String = "",
)
