/*
 * Recomposes an icon by replaying the captured arguments into one of two EventBoardContent entry
 * points, chosen by kind.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

// Vuelve a componer el icono con los mismos argumentos: `kind` 0 es un vector, el resto un pincel.
class IconContentRenderer(
    private val content: Any,
    private val contentDescription: String,
    private val modifier: Modifier,
    private val colorValue: Long,
    private val changedFlags: Int,
    private val defaults: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // content must be an ImageVector when kind is 0 and a Painter otherwise, or the cast
            // throws ClassCastException. The stored flags get their lowest bit set and pass
            // through updateChangedFlags before each call.
            0 -> EventBoardContent.vectorIcon(
                content as ImageVector,
                contentDescription,
                modifier,
                colorValue,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaults,
            )
            else -> EventBoardContent.painterIcon(
                content as Painter,
                contentDescription,
                modifier,
                colorValue,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaults,
            )
        }
    }
}
