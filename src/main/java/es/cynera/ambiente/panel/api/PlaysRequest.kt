/*
 * Serializable request body pairing a batch identifier with its list of play items.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class PlaysRequest(
    val batchId: String,
    val items: List<PlayItemDto>,
)
