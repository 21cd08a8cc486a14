/*
 * Serializable pharmacy slide: slide settings such as duration and QR come first, then the
 * pharmacy's own details.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * When decoding, only id and name must be present; any other missing field becomes 0 or null.
 */
@Serializable
data class PharmacySlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    // --- Payload de la farmacia ---
    val name: String,
    val address: String? = null,
    val municipality: String? = null,
    val phone: String? = null,
    val turno: String? = null,
    val coveringNote: String? = null,
)
