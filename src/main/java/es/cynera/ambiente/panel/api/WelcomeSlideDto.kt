package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/** Slide de la secuencia de bienvenida. */
@Serializable
data class WelcomeSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val localName: String = "",
)
