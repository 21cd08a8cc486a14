/*
 * Decoded heartbeat reply carrying pairing state, pending commands and an optional app update;
 * every field has a default, so absent JSON keys still decode.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class HeartbeatResponse(
    val paired: Boolean = false,
    val pairingCode: String? = null,
    val pairingUrl: String? = null,
    val manifestVersion: String? = null,
    val heartbeatSec: Int = 60,
    val serverTime: String? = null,
    val commands: List<CommandDto> = emptyList(),
    val update: AppUpdateDto? = null,
)
