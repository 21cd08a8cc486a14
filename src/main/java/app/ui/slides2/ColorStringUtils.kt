package app.ui.slides2

import androidx.compose.ui.graphics.Color

/** Colores que llegan como texto "#RRGGBB" o "#AARRGGBB" en el manifiesto. */
object ColorStringUtils {
    /** El color de [hex], o [fallback] si falta o no se puede leer. */
    fun colorOr(hex: String?, fallback: Color): Color {
        if (hex == null) return fallback
        return runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(fallback)
    }
}
