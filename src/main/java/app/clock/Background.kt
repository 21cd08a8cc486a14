package app.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Fondo a pantalla completa del color dado, con el contenido encima. */
@Composable
fun Background(color: Color, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(color)) { content() }
}
