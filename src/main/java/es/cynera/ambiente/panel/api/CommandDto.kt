package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The id goes through the JsonElement serializer; a missing type decodes as empty.
 */
@Serializable
data class CommandDto(
    val id: JsonElement,
    val type: String = "",
)
