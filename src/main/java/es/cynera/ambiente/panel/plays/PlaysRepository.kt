/*
 * Keeps a saved tally of slide plays and uploads it to the panel API in batches. Every public
 * method runs under one mutex and gets the tally through load, which reads plays.json into a cache
 * only once. Each change is written back in full by save. addPlays drops old batches, calls flush,
 * saves, then uploads the batches in order, removing and saving each one only after it is
 * confirmed.
 */
package es.cynera.ambiente.panel.plays

import android.content.Context
import android.util.AtomicFile
import android.util.Log
import app.manifest.ManifestParser.json
import app.panel.ApiResult
import app.panel.ResponseMapper
import app.panel.callForResult
import es.cynera.ambiente.panel.api.PanelApi
import es.cynera.ambiente.panel.api.PlayItemDto
import es.cynera.ambiente.panel.api.PlaysRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.plays.PlayTally
import java.io.File
import java.io.IOException
import java.util.UUID

class PlaysRepository(context: Context, private val api: PanelApi) {

    companion object

    /**
     * AtomicFile replaces the file only on finishWrite, so a failed save leaves the previous
     * content readable.
     */
    private val file = AtomicFile(File(context.filesDir, "plays.json"))
    private val mutex = Mutex()
    /**
     * Once set, load keeps returning this same instance, so the in-memory tally is what counts and
     * the file is only written after that.
     */
    private var cache: PlayTally? = null

    suspend fun markPlayed(slideId: String, timeMillis: Long) {
        mutex.withLock {
            val tally = load()
            tally.recordPlay(slideId, timeMillis)
            save(tally)
        }
    }

    suspend fun addPlays(nowMillis: Long): ApiResult<Int> = mutex.withLock {
        val tally = load()
        val beforeBatches = tally.batches.size
        // Drop batches older than seven days.
        tally.batches.removeAll { nowMillis - it.createdAtMs > 7L * 24 * 60 * 60 * 1000 }
        // Example: five batches with two older than 604,800,000 ms gives dropped = 2.
        val dropped = beforeBatches - tally.batches.size
        if (dropped > 0) Log.w("PlaysRepository", "Descartados $dropped lotes de emisión con más de 7 días")

        // The new batch is saved before any upload, so a retry sends the same batchId.
        tally.flush(UUID.randomUUID().toString(), nowMillis)
        save(tally)

        // A copy is needed because the loop removes entries from tally.batches.
        val batches = tally.batches.toList()

        // Upload batches one by one; stop at the first one that is not confirmed.
        var uploaded = 0
        for (batch in batches) {
            val result = callForResult(
                {
                    api.plays(
                        PlaysRequest(
                            batch.batchId,
                            batch.items.map { PlayItemDto(it.slideId, it.day, it.hour, it.count) },
                        ),
                    )
                },
                ResponseMapper { it.isSuccessful },
            )
            if (result !is ApiResult.Success) {
                // Unauthorized, Unlinked and RetryAfter pass through unchanged; any other outcome
                // is reported as Failure.
                return when (result) {
                    is ApiResult.Unauthorized, is ApiResult.Unlinked, is ApiResult.RetryAfter -> result
                    else -> {
                        Log.w("PlaysRepository", "Lote ${batch.batchId} no confirmado: $result")
                            ApiResult.Failure(result.toString())
                    }
                }
            }
            // With three batches and the second failing, the first is already gone from disk and
            // the call still returns the non-success result rather than a count.
            tally.batches.removeAll { it.batchId == batch.batchId }
            save(tally)
            uploaded++
        }
        ApiResult.Success(uploaded)
    }

    private suspend fun load(): PlayTally {
        cache?.let { return it }
        val state = withContext(Dispatchers.IO) {
            runCatching {
                // A missing, unreadable or unparsable file gives null here, so the tally starts
                // from an empty PlaysState.
                json.decodeFromString(PlaysState.Companion.serializer(), String(file.readFully()))
            }.getOrNull()
        }
        return PlayTally(state ?: PlaysState(), 0).also { cache = it }
    }

    private suspend fun save(tally: PlayTally) {
        val state = PlaysState(
            tally.counts.entries.map { (key, count) ->
                PlayCount(key.slideId, key.day, key.hour, count)
            },
            tally.batches.toList(),
        )
        val text = json.encodeToString(PlaysState.Companion.serializer(), state)
        withContext(Dispatchers.IO) {
            val out = file.startWrite()
            try {
                out.write(text.toByteArray())
                file.finishWrite(out)
            } catch (e: IOException) {
                file.failWrite(out)
                throw e
            }
        }
    }

    suspend fun clear() {
        mutex.withLock {
            // Setting an empty tally instead of null stops the next load from reading the file
            // again.
            cache = PlayTally(PlaysState(), 0)
            withContext(Dispatchers.IO) { file.delete() }
        }
    }
}
