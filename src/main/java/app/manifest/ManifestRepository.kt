package app.manifest

import android.content.Context
import android.util.AtomicFile
import app.panel.ApiResult
import app.panel.ResponseMapper
import app.panel.callForResult
import es.cynera.ambiente.panel.api.PanelApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Manifiesto actual: se carga de la caché en disco, se refresca del panel con ETag (304 deja el
 * que hay) y se guarda en caché cada vez que llega uno nuevo.
 */
class ManifestRepository(context: Context, private val api: PanelApi, scope: CoroutineScope) {

    @JvmField
    val cacheFile = AtomicFile(File(context.filesDir, "manifest.json"))

    @JvmField
    val manifestState = MutableStateFlow<Manifest?>(null)

    @JvmField
    val manifest: StateFlow<Manifest?> = manifestState

    @JvmField
    val state: StateFlow<Manifest?> = manifestState

    @JvmField
    val flow: StateFlow<Manifest?> = manifestState

    private val mutex = Mutex()
    private var loaded = false
    private var etag: String? = null

    /** Carga la caché una sola vez. */
    suspend fun load() {
        mutex.withLock {
            if (loaded) return
            loaded = true
            withContext(Dispatchers.IO, action(ReadCacheAction(this, null)))
        }
    }

    /** Pide el manifiesto (de casa si [home]) con el ETag guardado. */
    suspend fun refreshManifest(home: Boolean): ApiResult<*> = mutex.withLock {
        val result = withContext(Dispatchers.IO) {
            callForResult(
                { if (home) api.manifestHogar(etag) else api.manifest(etag) },
                ResponseMapper { response -> (response.body() as ResponseBody?)?.string()?.let { it to response.headers()["ETag"] } },
            )
        }
        if (result !is ApiResult.Success) return result
        val (text, newEtag) = result.value
        val parsed = try {
            ManifestParser.parseManifest(text)
        } catch (e: Exception) {
            return ApiResult.Failure("Manifiesto inválido: ${e.message}")
        }
        manifestState.value = parsed
        etag = newEtag
        withContext(Dispatchers.IO, action(WriteCacheAction(this, text, null)))
        ApiResult.Success(parsed)
    }

    /** Borra la caché y el manifiesto actual. */
    suspend fun clear() {
        mutex.withLock {
            etag = null
            manifestState.value = null
            withContext(Dispatchers.IO, action(ClearCacheAction(this, null)))
        }
    }

    /** Al cambiar de modo se olvida el manifiesto del otro modo. */
    suspend fun reset() = clear()

    @Suppress("UNCHECKED_CAST")
    private fun action(body: Any): suspend CoroutineScope.() -> Any? = body as suspend CoroutineScope.() -> Any?
}
