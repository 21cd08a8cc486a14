package app.site

import es.cynera.ambiente.data.model.NowPlayingResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** API de la web pública de la emisora. */
interface SiteApi {
    /** Programa en antena; la url la trae el manifiesto (display.nowPlayingUrl). */
    @GET
    suspend fun nowPlaying(@Url url: String): NowPlayingResponse
}
