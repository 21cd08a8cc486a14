/*
 * Builds a heartbeat request from the device model, the loaded manifest version, the current
 * slide, radio playback, offline time and install permissions, then returns the api result
 * unchanged.
 */
package app.panel

import android.os.Build
import android.os.SystemClock
import es.cynera.ambiente.panel.api.HeartbeatRequest
import es.cynera.ambiente.panel.api.HeartbeatResponse
import es.cynera.ambiente.panel.api.PermisosDto
import L2.a0
import P.ContentRules

/**
 * Envía heartbeat con versión instalada y estado de reproducción.
 */
internal suspend fun PanelController.heartbeat(): a0<HeartbeatResponse> {
    val appVersion = "1.5.2"
    val android = Build.MODEL ?: ""
    // Seconds since boot from elapsedRealtime, so the value restarts after a reboot and ignores
    // wall-clock changes.
    val timestamp = SystemClock.elapsedRealtime() / 1000
    val versionOk = manifestRepository.manifest.value?.version
    // Zero while failureCount is 0; otherwise whole seconds since lastSuccessTime, e.g. 95,400 ms
    // elapsed gives 95.
    val offlineTimer = if (failureCount == 0) {
        0L
    } else {
        (SystemClock.elapsedRealtime() - lastSuccessTime) / 1000
    }
    val req = HeartbeatRequest(
        appVersion = appVersion,
        builtApiVersion = 21,
        platform = "android",
        monitor = android,
        timestamp = timestamp,
        versionOk = versionOk,
        currentSlide = slidePlayer.currentSlide.value?.id,
        streamingLivePlaying = radioStatus.player.playing.value,
        offlineTimer = offlineTimer,
        permisos = PermisosDto(ContentRules.hasPermission(context), context.packageManager.canRequestPackageInstalls()),
    )
    return api.heartbeat(req)
}
