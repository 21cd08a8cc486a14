package mode

/** Modo de uso elegido: casa o negocio. */
enum class PanelMode { CASA, NEGOCIO }
