package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

/** Iconos construidos una vez y guardados para las siguientes composiciones. */
object IconCache {
    var playArrow: ImageVector? = null
}
