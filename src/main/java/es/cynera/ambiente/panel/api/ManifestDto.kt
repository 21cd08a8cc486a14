/*
 * Holds the panel manifest decoded by kotlinx.serialization; every property has a default, so
 * fields missing from the JSON take those values.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Slides stay raw JsonElement values, so slides of any shape decode without one fixed type.
 */
@Serializable
data class ManifestDto(
    val schema: Int = 1,
    val version: String = "",
    val generatedAt: String? = null,
    val refreshSec: Int = 300,
    val local: LocalDto? = null,
    val screen: ScreenDto? = null,
    val brand: BrandDto? = null,
    val radio: RadioDto? = null,
    val display: DisplayDto? = null,
    val slides: List<JsonElement> = emptyList()
)
