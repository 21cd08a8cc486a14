package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Una slide de evento, con su QR opcional ([qrUrl]/[qrLabel]).
 */
@Serializable
data class EventSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val title: String,
    val posterUrl: String? = null,
    val venue: String? = null,
    val municipality: String? = null,
    val startAt: String? = null,
    val priceLabel: String? = null,
    val posterRatio: Double? = null,
    val typeLabel: String? = null,
    val typeColor: String? = null,
    val dateLine: String? = null,
    val tile: EventTileDto? = null,
    val address: String? = null,
    val isFree: Boolean = false,
    val today: Boolean = false,
)
