/*
 * Serializable team; name is required, while short and crestUrl default to null.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class SportsTeamDto(
    val name: String,
    val short: String? = null,
    val crestUrl: String? = null,
)
