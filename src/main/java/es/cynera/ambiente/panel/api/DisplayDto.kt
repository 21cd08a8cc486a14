package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Configuración de qué mostrar en pantalla.
 *
 * [reloj] es un interruptor global.
 * [programaEnAntena] decide si se muestra el bloque "En antena ahora".
 * Todo opcional: ausente == defaults (todo visible).
 */
@Serializable
data class DisplayDto(
    val nocturno: FranjaDto? = null,
    val reloj: Boolean = true,
    val programaEnAntena: Boolean = true,
    val nowPlayingUrl: String? = null,
    val liveUrl: String? = null,
    val directo: String? = null,
)
