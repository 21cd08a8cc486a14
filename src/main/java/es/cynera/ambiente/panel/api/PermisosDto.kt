/*
 * Serializable overlay and installs flags; neither has a default, so decoding requires both.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class PermisosDto(
    val overlay: Boolean,
    val installs: Boolean,
)
