package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feed.model.WeatherSlide

/** Estado de la animación de los iconos del tiempo; es clave de remember, de ahí la data class. */
data class WeatherStyle(
    val rotation: Float,
    val drift: Float,
    val dropPhase: Float,
    val flashAlpha: Float,
)

/**
 * Slide del tiempo sobre el lienzo de 960x540: lugar y fecha, icono y temperatura actual con
 * descripción, máxima/mínima, viento y humedad; las próximas horas a la derecha y los próximos días
 * abajo; la atribución al pie. [t] mueve el fondo, [brillo] da la intensidad del sol y [rayo] el
 * relámpago.
 */
@Composable
fun WeatherSlideLayout(slide: WeatherSlide, t: Float, brillo: Float, rayo: Float, style: WeatherStyle, date: String) {
    Box(Modifier.fillMaxSize().background(gradientForCondition(slide.theme))) {
        AmbienteBackground(slide.theme, slide.windy, brillo, t, rayo)
        Column(Modifier.fillMaxSize().padding(start = 48.dp, top = 32.dp, end = 48.dp, bottom = 20.dp)) {
            Text(slide.place, style = whiteTextStyle(40), maxLines = 1)
            Text(date, style = whiteTextStyle(18, FontWeight.SemiBold, 0.85f))
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                WeatherIcon(slide.icon, 150f, style)
                Column(Modifier.padding(start = 24.dp).weight(1f)) {
                    Text("${slide.temp}°", style = whiteTextStyle(88))
                    Text(slide.description, style = whiteTextStyle(22, FontWeight.Bold), maxLines = 1)
                    Text("Máx ${slide.todayMax}° · Mín ${slide.todayMin}°", style = whiteTextStyle(18, FontWeight.SemiBold, 0.9f))
                    Text(
                        "Viento ${slide.windKmh} km/h ${slide.windDir} · Humedad ${slide.humidity} %",
                        style = whiteTextStyle(15, FontWeight.Medium, 0.85f),
                    )
                }
                // Próximas horas
                Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                    slide.hours.take(5).forEach { hour ->
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(hour.label, style = whiteTextStyle(14, FontWeight.Bold, 0.85f))
                            WeatherIcon(hour.icon, 44f, style)
                            Text("${hour.temp}°", style = whiteTextStyle(20))
                        }
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            // Próximos días
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                slide.days.take(5).forEach { day ->
                    Column(
                        Modifier.weight(1f).background(Color.Black.copy(alpha = 0.18f)).padding(vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(day.label, style = whiteTextStyle(15, FontWeight.Bold, 0.9f))
                        WeatherIcon(day.icon, 44f, style)
                        Text("${day.max}° / ${day.min}°", style = whiteTextStyle(17))
                    }
                }
            }
            slide.attribution?.let {
                Text(it, style = whiteTextStyle(11, FontWeight.Normal, 0.6f), modifier = Modifier.padding(top = 6.dp))
            }
        }
    }
}
