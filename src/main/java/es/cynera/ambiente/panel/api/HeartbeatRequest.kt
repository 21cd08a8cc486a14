package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Petición de heartbeat.
 */
@Serializable
data class HeartbeatRequest(
    val appVersion: String,
    val appVersionCode: Int,
    val platform: String = "android",
    val model: String,
    val uptimeSec: Long,
    val manifestVersion: String?,
    val currentSlideId: String?,
    val radioPlaying: Boolean,
    val offlineSec: Long,
    val permisos: PermisosDto? = null,
)
