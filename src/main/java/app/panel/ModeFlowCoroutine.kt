package app.panel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import s1.PanelMode

/**
 * Orquestación del flujo por modos CASA/MAPA.
 */
internal suspend fun PanelController.modeFlow() {
    // Suspends until the stored mode is non-null.
    val mode = modoStore.mode.first { it != null }
    manifestRepository.reload()

    if (mode == PanelMode.CASA) {
        // Modo CASA: sin heartbeat
        pairingState.i(HomeMode)
        runHomeManifestLoop()
    } else {
        // Modo MAPA: flujo completo
        authStore.load()

        // Returns only after heartbeat and both launched loops finish; a failure in one cancels
        // the others.
        coroutineScope {
            launch {
                runManifestLoop()
            }
            launch {
                runPlayLoop()
            }

            // Heartbeat Loop en este scope principal
            runHeartbeatLoop()
        }
    }
}
