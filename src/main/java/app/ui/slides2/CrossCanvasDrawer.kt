package app.ui.slides2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Cruz blanca (+): dibuja con DrawScope, escala a cualquier tamaño.
val CrossCanvasDrawer: DrawScope.() -> Unit = {
    val armThickness = size.width * 0.32f
    drawRect(
        color = Color.White,
        topLeft = Offset((size.width - armThickness) / 2, 0f),
        size = Size(armThickness, size.height),
    )
    drawRect(
        color = Color.White,
        topLeft = Offset(0f, (size.height - armThickness) / 2),
        size = Size(size.width, armThickness),
    )
}
