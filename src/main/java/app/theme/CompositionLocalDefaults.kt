package app.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

// Color provisto vía CompositionLocal; por defecto, negro.
val LocalBlackColor =
    compositionLocalOf<Color>(defaultFactory = BlackColorProvider.blackProvider)
