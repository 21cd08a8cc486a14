/*
 * Serializable reply with a success flag and an optional count.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * A missing ok field decodes as false.
 */
@Serializable
data class OkResponse(
    val ok: Boolean = false,
    val accepted: Int? = null,
)
