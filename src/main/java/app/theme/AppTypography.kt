package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Estilos de texto de las pantallas a pantalla completa; el color lo pone quien llama. */
object AppTypography {
    val timeStyle = TextStyle(fontSize = 56.sp, fontWeight = FontWeight.Bold, lineHeight = 60.sp)
    val dateStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)
    val hero = TextStyle(fontSize = 120.sp, fontWeight = FontWeight.Black)
    val display = TextStyle(fontSize = 56.sp, fontWeight = FontWeight.Black, lineHeight = 62.sp)
    val headline = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 38.sp)
    val title = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 34.sp)
    val subtitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)
    val body = TextStyle(fontSize = 18.sp, lineHeight = 26.sp)
    val label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
    val caption = TextStyle(fontSize = 12.sp)
    val rowTitle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
    val rowCaption = TextStyle(fontSize = 15.sp)
}
