/*
 * Calls SlideCanvas again with the captured color, content and flags when its scope recomposes.
 */
package app.ui.slides2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import kotlin.jvm.internal.Lambda

// Restart lambda for SlideCanvas; flags is its default-argument mask.
class LabeledValueLambda(
  val color: Long, val content: Function2<Composer, Int, Unit>, val changedBits: Int, val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The composer's p2 is ignored; the captured changedBits get their lowest bit set before being
    // passed on.
    val changed = RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
    SlideCanvas(color, content, p1, changed, flags)
  }
}
