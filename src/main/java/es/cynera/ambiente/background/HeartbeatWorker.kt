package es.cynera.ambiente.background

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.panel.PanelController

/**
 * Reporte de respaldo del segundo de reproducción mediante
 * [PanelController.reportPlayIfDue]. Un fallo del reporte hace que
 * WorkManager reintente el trabajo.
 */
class HeartbeatWorker(
    appContext: Context,
    params: WorkerParameters,
    private val panelController: PanelController,
) : CoroutineWorker(appContext, params) {

    /**
     * Every exception from the report is caught and turned into a retry, so this worker never
     * returns failure; it succeeds only when the call returns normally.
     */
    override suspend fun doWork(): Result =
        runCatching { panelController.reportPlayIfDue() }.fold(
            onSuccess = { Result.success() },
            onFailure = { e ->
                Log.w(TAG, "Heartbeat de respaldo fallido: ${e.message}")
                Result.retry()
            },
        )

    companion object {
        private const val TAG = "HeartbeatWorker"
    }
}
