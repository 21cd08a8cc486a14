package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val AccentColor = Color(0xFF2FA866)

fun displayTextStyle(size: TextUnit): TextStyle =
    TextStyle(color = Color.White, fontSize = size, fontWeight = FontWeight.Black, lineHeight = size * 1.1f)

/** Etiqueta de categoría de la noticia: texto en mayúsculas sobre un bloque rojo. */
@Composable
fun CategoryTag(text: String, height: Dp) {
    Box(
        modifier = Modifier.height(height).background(Color(0xFFD32F2F)).padding(horizontal = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text.uppercase(), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 1.5.sp, maxLines = 1)
    }
}
