/*
 * Serializable slide id with a day, hour and count; all four fields are required when decoding.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class PlayItemDto(
    val slideId: String,
    val day: String,
    val hour: Int,
    val count: Int,
)
