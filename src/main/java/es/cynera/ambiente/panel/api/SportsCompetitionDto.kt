/*
 * Describes a competition decoded from JSON; every field has a default, so absent keys give empty
 * strings or null.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class SportsCompetitionDto(
    val id: String = "",
    val name: String = "",
    val short: String? = null,
    val color: String? = null,
    val logoUrl: String? = null,
)
