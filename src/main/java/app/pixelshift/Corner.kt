package app.pixelshift

import androidx.compose.ui.Alignment

/** Esquinas de la pantalla, en el orden en que rotan. */
enum class Corner(val alignment: Alignment) {
    TopStart(Alignment.TopStart),
    TopEnd(Alignment.TopEnd),
    BottomEnd(Alignment.BottomEnd),
    BottomStart(Alignment.BottomStart),
}
