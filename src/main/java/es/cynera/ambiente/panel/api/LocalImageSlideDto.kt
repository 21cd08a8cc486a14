/*
 * Carries one image slide's data through kotlinx.serialization.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Input without id or imageUrl fails to decode; other fields fall back to defaults.
 */
@Serializable
data class LocalImageSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val imageUrl: String,
    val title: String? = null,
    val videoUrl: String? = null,
)
