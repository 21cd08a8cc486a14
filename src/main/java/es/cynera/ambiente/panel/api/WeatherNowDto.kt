/*
 * Current conditions record; kotlinx decoding fills any key the JSON omits with the defaults
 * shown.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class WeatherNowDto(
    val temp: Int = 0,
    val icon: String = "sol-nubes",
    val description: String = "",
    val windKmh: Int = 0,
    val windDir: String = "",
    val humidity: Int = 0,
    val night: Boolean = false,
)
