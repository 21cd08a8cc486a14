/*
 * Serializable description of one ad slide; fields missing from decoded input take the defaults
 * shown, so only id is required.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AdSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val campaignId: JsonElement? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val advertiser: String = "",
)
