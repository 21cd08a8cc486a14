/*
 * Decoded registration reply. Defaults let JSON that omits any key still decode, with heartbeatSec
 * falling back to 60 and the pairing fields to null.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val token: String = "",
    val paired: Boolean = false,
    // optional pairing data
    val pairingCode: String? = null,
    val pairingUrl: String? = null,
    val pairingExpiresAt: String? = null,
    val heartbeatSec: Int = 60,
)
