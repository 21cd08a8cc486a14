package app.ui.slides2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.feed.model.MenuItem

/**
 * A menu row whose layout depends on the width it is given.
 */
@Composable
internal fun MenuRow(
    item: MenuItem,
    titleSize: TextUnit,
    subtitleColor: Color,
    captionSize: TextUnit,
    showSubtitle: Boolean
) {
    BoxWithConstraints {
        // MenuRowLayout takes showSubtitle before captionSize, the reverse of this function's
        // order.
        MenuRowLayout(item, titleSize, subtitleColor, showSubtitle, captionSize)
    }
}
