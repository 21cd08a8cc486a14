package app.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Antetítulo (kicker) de la noticia abierta: la categoría en mayúsculas, en color de acento. */
@Composable
fun NewsTitleText(text: String, modifier: Modifier = Modifier) {
    Text(text.uppercase(), modifier, color = NewsTheme.accent, fontSize = 13.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp, maxLines = 1)
}
