package es.cynera.ambiente.panel.plays

import android.content.Context
import android.util.AtomicFile
import android.util.Log
import es.cynera.ambiente.panel.api.PanelApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.plays.PlayTally
import serial.json
import upload.Failed
import upload.Retry
import upload.Skipped
import upload.UploadResult
import upload.Uploaded
import util.callForResult
import java.io.File
import java.io.IOException
import java.util.UUID

class PlaysRepository(context: Context, private val api: PanelApi) {

    companion object

    private val file = AtomicFile(File(context.filesDir, "plays.json"))
    /**
     * Serializes every load-modify-save sequence; load and save are only called while holding this
     * lock, so the cache and file never interleave.
     */
    private val mutex = Mutex()
    private var cache: PlayTally? = null

    suspend fun markPlayed(slideId: String, timeMillis: Long) {
        mutex.withLock {
            val tally = load()
            tally.recordPlay(slideId, timeMillis)
            save(tally)
        }
    }

    suspend fun addPlays(nowMillis: Long): UploadResult = mutex.withLock {
        val tally = load()
        val beforeBatches = tally.batches.size
        // Drop batches older than seven days.
        tally.batches.removeAll { nowMillis - it.createdAt > 7L * 24 * 60 * 60 * 1000 }
        val dropped = beforeBatches - tally.batches.size
        if (dropped > 0) Log.w("PlaysRepository", "Descartados $dropped lotes de emisión con más de 7 días")

        // The new batch is saved before any upload, so it survives a failed or interrupted upload.
        tally.flush(UUID.randomUUID().toString(), nowMillis)
        save(tally)

        // Copied because confirmed batches are removed from tally.batches inside the loop.
        val batches = tally.batches.toList()

        // Upload batches one by one; stop at the first one that is not confirmed.
        var uploaded = 0
        for (batch in batches) {
            val result: UploadResult = callForResult({ api.postPlays(batch) }, { it.isSuccessful })
            if (result !is Uploaded) {
                // Skipped and Retry pass through unchanged; any other outcome is reported as
                // Failed.
                val failed = when (result) {
                    is Skipped, is Retry -> result
                    else -> {
                        Log.w("PlaysRepository", "Lote ${batch.batchId} no confirmado: $result")
                            Failed(result.toString())
                    }
                }
                return failed
            }
            // Saved after each confirmed batch, so a later failure never resends batches already
            // accepted.
            tally.batches.removeAll { it.batchId == batch.batchId }
            save(tally)
            uploaded++
        }
        Uploaded(uploaded)
    }

    private suspend fun load(): PlayTally {
        // After the first load the file is not read again.
        cache?.let { return it }
        val state = withContext(Dispatchers.IO) {
            // A missing or unparsable file gives a null state instead of an exception.
            runCatching {
                json.decodeFromString(PlaysState.serializer(), String(file.readFully()))
            }.getOrNull()
        }
        return PlayTally(state).also { cache = it }
    }

    private suspend fun save(tally: PlayTally) {
        val state = PlaysState(
            counts = tally.counts.entries.map { (key, n) ->
                PlayCount(key.slideId, key.day, key.hour, n)
            },
            batches = tally.batches.toList(),
        )
        val text = json.encodeToString(PlaysState.serializer(), state)
        withContext(Dispatchers.IO) {
            val out = file.startWrite()
            try {
                out.write(text.toByteArray())
                file.finishWrite(out)
            } catch (e: IOException) {
                // Discards the partial write, keeping the previous file intact.
                file.failWrite(out)
                throw e
            }
        }
    }

    suspend fun clear() {
        mutex.withLock {
            cache = PlayTally()
            withContext(Dispatchers.IO) { file.delete() }
        }
    }
}
