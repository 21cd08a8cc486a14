/*
 * Describes one news slide for kotlinx.serialization.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Only id and title are required; absent fields default to 0 or null when decoded.
 */
@Serializable
data class NewsSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val title: String,
    val imageUrl: String? = null,
    val publishedAt: String? = null,
    val category: String? = null,
)
