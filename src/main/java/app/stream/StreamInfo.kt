package app.stream

/** Emisión en directo que muestra DirectoVideo; sin url no hay vídeo. */
data class StreamInfo(val url: String?)
