/*
 * Serializable device registration body; platform defaults to "android" when the caller leaves it
 * out.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val deviceId: String,
    val platform: String = "android",
    val appVersion: String,
    val model: String,
)
