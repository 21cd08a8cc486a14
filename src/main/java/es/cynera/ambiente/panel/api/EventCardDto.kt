/*
 * Serializable event card with poster, title, labels for type, date, place and price, and a today
 * flag.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Decoding requires id, title and posterUrl; any other field may be absent and takes its default.
 */
@Serializable
data class EventCardDto(
    val id: String,
    val title: String,
    val posterUrl: String,
    val posterRatio: Double? = null,
    val typeLabel: String = "",
    val typeColor: String? = null,
    val dateShort: String = "",
    val venue: String? = null,
    val municipality: String? = null,
    val priceLabel: String? = null,
    val today: Boolean = false,
)
