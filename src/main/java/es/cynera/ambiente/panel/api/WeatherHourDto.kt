/*
 * Hourly weather entry; every property has a default, so JSON missing keys still decodes.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class WeatherHourDto(
    val label: String = "",
    val temp: Int = 0,
    val icon: String = "sol-nubes",
)
