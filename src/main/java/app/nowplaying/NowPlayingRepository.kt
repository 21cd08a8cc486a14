package app.nowplaying

import app.site.SiteApi

/** Programa en antena, leído de la web de la emisora. */
class NowPlayingRepository(private val api: SiteApi) {
    /** El programa de [url], o null si no se pudo leer. */
    suspend fun fetchNowPlaying(url: String): NowPlayingInfo? = try {
        val response = api.nowPlaying(url)
        NowPlayingInfo(
            title = response.title,
            host = response.locutores.mapNotNull { it.name }.joinToString(" y ").ifBlank { null },
            isRebroadcast = response.isRerun,
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }
}
