package app.panel

/** Datos del aviso de identificación, visible hasta [untilMs] (reloj elapsedRealtime). */
data class IdentifyInfo(val untilMs: Long, val name: String, val detail: String)
