package app.panel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Orquestación del lanzamiento de loops de conexión.
 *
 * Manifiesto y play se lanzan en el scope recibido; el heartbeat corre
 * en la corrutina actual.
 */
internal suspend fun PanelController.connectionLaunch(scope: CoroutineScope) {
    scope.launch { runManifestLoop() }
    scope.launch { runPlayLoop() }
    // Heartbeat occupies this coroutine; the two launched loops keep running in scope.
    runHeartbeatLoop()
}
