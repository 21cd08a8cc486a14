/*
 * Holds every argument of one StyledText call so the call can be repeated with identical inputs,
 * with only the composer coming from the first invoke argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextStyle

// Restart lambda: re-runs StyledText during recomposition with
// updateChangedFlags(changedFlags | 1).
class StyledTextComposable(
    val text: String,
    val modifier: Modifier,
    val style: TextStyle,
    val trailing: (Any?) -> Any?,
    val minLines: Int,
    val softWrap: Boolean,
    val overflowMode: Int,
    val maxLines: Int,
    val colorProducer: ColorProducer,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Any {
    /**
     * The second argument is ignored, and every call returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Or-ing in bit 0 forces the callee not to skip. defaultFlags is passed on exactly as
        // captured, so the defaults in use stay the same on the repeat.
        StyledText(
            text, modifier, style, trailing, minLines, softWrap, overflowMode,
            maxLines, colorProducer, p1 as Composer, updateChangedFlags(changedFlags or 0b1), defaultFlags,
        )
        return Unit
    }
}
