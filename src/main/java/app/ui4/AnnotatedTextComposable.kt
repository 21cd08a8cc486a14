/*
 * Keeps the text and span list of one AnnotatedText call so it can be repeated, taking the
 * composer from the first invoke argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.AnnotatedString

// Restart lambda: re-runs AnnotatedText during recomposition.
class AnnotatedTextComposable(
    val text: AnnotatedString,
    val spans: List<*>,
    val changed: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Or-ing in bit 0 marks the call as forced, so the callee does not skip.
        AnnotatedText(text, spans, p1 as Composer, updateChangedFlags(changed or 0b1))
        return Unit
    }
}
