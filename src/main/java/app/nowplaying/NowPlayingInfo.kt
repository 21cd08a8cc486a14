package app.nowplaying

/** Programa en antena: título, presentador y si es una redifusión. */
data class NowPlayingInfo(val title: String, val host: String?, val isRebroadcast: Boolean) {
    companion object {
        @JvmField
        val INITIAL = NowPlayingInfo("", null, false)
    }
}
