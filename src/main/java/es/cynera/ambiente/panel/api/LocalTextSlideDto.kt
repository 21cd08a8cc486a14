package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/** Diapositiva de tipo texto. */
@Serializable
data class LocalTextSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val title: String,
    val body: String = "",
    val imageUrl: String? = null,
    val accent: String? = null,
)
