/*
 * Serializable match slide; absent durationSec, tagline, localName and live decode to their
 * defaults, while match is required.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class SportsMatchSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val tagline: String = "",
    val localName: String = "",
    val live: Boolean = false,
    val match: SportsMatchDto,
)
