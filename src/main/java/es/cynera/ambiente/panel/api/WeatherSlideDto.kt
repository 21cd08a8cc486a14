package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Una diapositiva del modo "Tiempo".
 *
 * - [now]: las condiciones actuales.
 * - [today]: el rango del día.
 * - [hours]: previsión por horas; puede venir vacía.
 * - [days]: previsión por días; puede venir vacía.
 */
@Serializable
data class WeatherSlideDto(
    val id: String,
    // Tiempo en pantalla de la diapositiva, en segundos.
    val durationSec: Int = 0,
    val place: String = "",
    val theme: String = "parcial",
    val windy: Boolean = false,
    val attribution: String = "",
    val now: WeatherNowDto = WeatherNowDto(),
    val today: WeatherRangeDto = WeatherRangeDto(),
    val hours: List<WeatherHourDto> = emptyList(),
    val days: List<WeatherDayDto> = emptyList()
)
