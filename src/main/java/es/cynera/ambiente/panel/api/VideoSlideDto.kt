/*
 * Carries one video slide as a kotlinx-serializable value; only id and title must be present when
 * decoding, and every other field falls back to zero or null.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class VideoSlideDto(
    val id: String,
    val durationSec: Int = 0,
    val qrUrl: String? = null,
    val qrLabel: String? = null,
    val title: String,
    val thumbnailUrl: String? = null,
    val durationHuman: String? = null,
    val programa: String? = null,
)
