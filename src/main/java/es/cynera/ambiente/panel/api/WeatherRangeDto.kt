/*
 * Integer min/max pair decoded by kotlinx; absent keys become zero.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class WeatherRangeDto(
    val min: Int = 0,
    val max: Int = 0,
)
