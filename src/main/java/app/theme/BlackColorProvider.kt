package app.theme

import androidx.compose.ui.graphics.Color

// Fábrica del color negro por defecto.
class BlackColorProvider : () -> Color {
    override fun invoke(): Color = Color.Black

    companion object {
        /**
         * One shared instance serves as the default factory of LocalBlackColor.
         */
        val blackProvider: () -> Color = BlackColorProvider()
    }
}
