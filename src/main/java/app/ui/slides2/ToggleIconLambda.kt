/*
 * Calls FieldLines again with the captured enabled value when its scope recomposes.
 */
package app.ui.slides2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import kotlin.jvm.internal.Lambda

// Restart lambda for FieldLines.
class ToggleIconLambda(val enabled: Boolean, val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // p2 is unused; the captured flags, with the lowest bit set, become the changed mask.
    val changed = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
    FieldLines(enabled, p1, changed)
  }
}
