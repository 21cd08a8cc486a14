/*
 * Carries one forecast day as a kotlinx-serializable value; every field has a default, so decoding
 * succeeds even when keys are missing.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class WeatherDayDto(
    val label: String = "",
    val min: Int = 0,
    val max: Int = 0,
    val icon: String = "sol-nubes",
    val description: String = "",
    val rainMm: Double = 0.0,
)
