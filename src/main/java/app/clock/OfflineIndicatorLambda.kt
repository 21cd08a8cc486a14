/*
 * Draws a small dot in a fixed colour. Because it is an object with operator invoke, callers use
 * it like a function and pass in an AnimatedVisibilityScope.
 */
package app.clock

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Indicador de offline. */
object OfflineIndicatorLambda {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Padding comes before size, so the 10 dp dot sits inside 16 dp of margin. Clipping comes
        // before background, so the fill is round.
        Box(
            Modifier.padding(16.dp).size(10.dp).clip(CircleShape)
                .background(Color(0xFFFF9500))
        )
    }
}
