// Stand-in for androidx.tv:tv-material, which Maven Central does not serve; hands on to material3.
// Only the members the app calls (app/modo/ModoScreen.kt, app/ui/slides/PairingScreen.kt), written from
// those calls: Surface(onClick) with ClickableSurfaceDefaults shape/colors/scale, Button, and the opt-in marker.
package androidx.tv.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@RequiresOptIn(message = "This TV Material API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api

@ExperimentalTvMaterial3Api
class ClickableSurfaceShape internal constructor(internal val shape: Shape)

@ExperimentalTvMaterial3Api
class ClickableSurfaceColors internal constructor(
    internal val containerColor: Color,
    internal val focusedContainerColor: Color,
)

@ExperimentalTvMaterial3Api
class ClickableSurfaceScale internal constructor(
    internal val focusedScale: Float,
    internal val pressedScale: Float,
)

@ExperimentalTvMaterial3Api
object ClickableSurfaceDefaults {
    fun shape(shape: Shape): ClickableSurfaceShape = ClickableSurfaceShape(shape)

    fun colors(containerColor: Color, focusedContainerColor: Color): ClickableSurfaceColors =
        ClickableSurfaceColors(containerColor, focusedContainerColor)

    fun scale(focusedScale: Float, pressedScale: Float): ClickableSurfaceScale =
        ClickableSurfaceScale(focusedScale, pressedScale)
}

/** A clickable surface that takes its focused colour and scale while it has focus (pressed scale while pressed). */
@ExperimentalTvMaterial3Api
@Composable
fun Surface(
    onClick: () -> Unit,
    shape: ClickableSurfaceShape,
    colors: ClickableSurfaceColors,
    scale: ClickableSurfaceScale,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    // The colour switches only on focus, so a pressed surface keeps the focused colour, unlike TV
    // Material, whose colors() also takes a pressed container colour.
    androidx.compose.material3.Surface(
        onClick = onClick,
        modifier = modifier.scale(
            when {
                pressed -> scale.pressedScale
                focused -> scale.focusedScale
                else -> 1f
            },
        ),
        shape = shape.shape,
        color = if (focused) colors.focusedContainerColor else colors.containerColor,
        interactionSource = interactionSource,
        content = content,
    )
}

@Composable
fun Button(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The phone Material Button gets no focus scale or glow, unlike the TV Material Button, which
    // enlarges when focused.
    androidx.compose.material3.Button(onClick = onClick, content = content)
}
