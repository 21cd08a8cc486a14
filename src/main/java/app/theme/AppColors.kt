package app.theme

import androidx.compose.ui.graphics.Color

/** Paleta de las pantallas a pantalla completa (reloj, bienvenida, agenda, vídeo, emparejado). */
object AppColors {
    val background = Color(0xFF0B0E13)
    val surface = Color(0xFF161B22)
    val border = Color(0xFF2A313A)
    val gradientStart = Color(0xFF173D27)
    val gradientEnd = Color(0xFF0B0E13)
    val primary = Color(0xFF1F7A4A)
    val accent = Color(0xFF3DBE74)
    val liveDot = Color(0xFFFF3B30)
    val selectedBackground = Color(0xFF2E7D4F)
    val textPrimary = Color.White
    val textSecondary = Color(0xFFB8C0C8)
    val textMuted = Color(0xFF7D8790)
    val caption = Color(0xFF9AA3AC)
}
