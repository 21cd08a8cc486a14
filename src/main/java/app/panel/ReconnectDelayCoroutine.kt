package app.panel

import kotlinx.coroutines.delay

/**
 * Espera 30 segundos y después limpia el estado de identidad.
 */
internal suspend fun PanelController.reconnectDelay() {
    // If cancelled during the 30-second wait, identity is never cleared.
    delay(30000L)
    identityState.i(null)
}
