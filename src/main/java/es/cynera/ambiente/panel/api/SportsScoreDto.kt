/*
 * Serializable home and away score pair; both values are required when decoding.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class SportsScoreDto(
    val home: Int,
    val away: Int,
)
