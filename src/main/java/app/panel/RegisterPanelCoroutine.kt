package app.panel

import android.os.Build
import es.cynera.ambiente.panel.api.RegisterRequest
import es.cynera.ambiente.panel.api.RegisterResponse
import L2.a0

/**
 * Registra el panel con su device_id y metadatos del dispositivo.
 */
internal suspend fun PanelController.registerPanel(): a0<RegisterResponse> {
    // Same version literal as the heartbeat; a null model is sent as an empty string.
    val req = RegisterRequest(
        device_id = deviceIdStore.getDeviceId(),
        platform = "android",
        version = "1.5.2",
        model = Build.MODEL ?: "",
    )
    return api.register(req)
}
