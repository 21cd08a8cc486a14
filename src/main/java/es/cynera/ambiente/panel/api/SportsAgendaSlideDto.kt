/*
 * Holds one sports-agenda slide decoded by kotlinx.serialization; only id is required, and absent
 * keys fall back to their defaults.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class SportsAgendaSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val title: String = "",
    val tagline: String = "",
    val localName: String = "",
    val matches: List<SportsMatchDto> = emptyList(),
)
