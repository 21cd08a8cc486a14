/*
 * Holds optional brand name, color and logo URL decoded from JSON, each null when absent.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class BrandDto(
    val nombre: String? = null,
    val color: String? = null,
    val logoUrl: String? = null,
)
