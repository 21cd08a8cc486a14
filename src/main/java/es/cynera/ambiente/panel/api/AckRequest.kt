/*
 * Serializable request body carrying a list of ids, each kept as raw JSON.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AckRequest(
    val ids: List<JsonElement>,
)
