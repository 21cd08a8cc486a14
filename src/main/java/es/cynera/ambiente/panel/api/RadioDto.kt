/*
 * Serializable radio settings; every field has a default, so absent keys decode as enabled with no
 * stream or silencios.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class RadioDto(
    val enabled: Boolean = true,
    val streamUrl: String? = null,
    val mime: String? = null,
    val silencios: List<SilencioDto> = emptyList(),
)
