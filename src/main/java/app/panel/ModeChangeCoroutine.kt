package app.panel

import android.util.Log
import mode.PanelMode

/**
 * Procesa cambio de modo CASA/NEGOCIO.
 * Cancela el trabajo en curso y persiste el nuevo modo en SharedPreferences.
 */
internal suspend fun PanelController.modeChange(mode: PanelMode) {
    Log.i("PanelController", "Cambio de modo a $mode")

    synchronized(this) {
        job?.cancel()
        job = null
    }
    manifestRepository.reset()

    _pairingState.value = PairingState.Resetting

    // apply() persists asynchronously; the in-memory mode below updates immediately.
    modoStore.prefs.edit().putString("modo", mode.name).apply()
    modoStore.modeState.value = mode

    // Only a pending request restarts sync, consuming one count.
    if (requestCount > 0) {
        requestCount--
        ensureSyncRunning()
    }
}
