package app.nowplaying

import app.site.SiteApi

/** Programa en antena, leído de la web de la emisora. */
class NowPlayingRepository(private val api: SiteApi) {
    /** El programa de [url], o null si no se pudo leer. */
    suspend fun fetchNowPlaying(url: String): NowPlayingInfo? = try {
        val response = api.nowPlaying(url)
        NowPlayingInfo(
            title = response.title,
            host = response.locutores.map { it.name }.filter { it.isNotBlank() }.joinToString(" y ").ifBlank { null },
            // Una redifusión puede llegar solo con su etiqueta (rerun_label) sin is_rerun.
            isRebroadcast = response.isRerun || !response.rerunLabel.isNullOrBlank(),
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }
}
