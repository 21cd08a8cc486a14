package app.heap

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Logs the process heap in use against its limit, every five minutes, for as long as its scope
 * runs.
 */
class HeapReportTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val runtime = Runtime.getRuntime()
            val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)
            Log.i("HeapMonitor", "Heap: $usedMb MB de ${runtime.maxMemory() / (1024 * 1024)} MB")
            delay(5 * 60 * 1000L)
        }
    }
}
