/*
 * Holds every argument of one LinkedText call so the call can be repeated with the same inputs,
 * with only the composer taken fresh from the first invoke argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

// Restart lambda: re-runs LinkedText during recomposition with
// updateChangedFlags(changedFlags | 1).
class LinkedTextComposable(
    val text: AnnotatedString, val modifier: Modifier, val style: TextStyle,
    val trailing: (Any?) -> Any?, val minLines: Int, val softWrap: Boolean,
    val overflowMode: Int, val maxLines: Int, val links: Map<*, *>,
    val colorProducer: ColorProducer, val changedFlags: Int, val defaultFlags: Int,
) : (Any?, Any?) -> Any {
    /**
     * The second argument is never read, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The links map and colorProducer go through exactly as captured, and defaultFlags is
        // passed on unchanged, unlike changedFlags.
        LinkedText(text, modifier, style, trailing, minLines, softWrap, overflowMode,
            maxLines, links, colorProducer, p1 as Composer, updateChangedFlags(changedFlags or 0b1), defaultFlags)
        return Unit
    }
}
