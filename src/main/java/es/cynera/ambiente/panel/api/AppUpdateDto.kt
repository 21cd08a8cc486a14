package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Versión disponible de la APK del panel.
 */
@Serializable
data class AppUpdateDto(
    val versionCode: Int,
    val versionName: String = "",
    val sha256: String,
    val size: Long = 0L,
    val url: String,
)
