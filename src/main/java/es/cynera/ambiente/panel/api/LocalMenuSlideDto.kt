package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Slide con la carta/menú del local: título, elementos de la carta, QR
 * opcional con su texto, pie e imagen opcionales.
 */
@Serializable
data class LocalMenuSlideDto(
    val id: String,
    val durationSec: Int = 0,
    /** URL del QR. */
    val qrUrl: String? = null,
    /** Texto que acompaña al QR. */
    val qrLabel: String? = null,
    /** Título del slide. */
    val title: String,
    /** Elementos de la carta. */
    val items: List<MenuItemDto> = emptyList(),
    val footer: String? = null,
    /** URL de una imagen del slide, si existe. */
    val imageUrl: String? = null,
)
