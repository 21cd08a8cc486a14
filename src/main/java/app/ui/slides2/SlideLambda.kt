/*
 * Restarts either TeamShield or MatchRow from one lambda, choosing by kind and casting target to
 * Team or Match.
 */
package app.ui.slides2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import app.feed.model.Match
import app.feed.model.Team
import kotlin.jvm.internal.Lambda

// Restart lambda shared by TeamShield (kind 0) and MatchRow (any other kind).
class SlideLambda(
  val target: Any, val size: Float, val tint: Long, val flags: Int, val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // flags with its lowest bit set becomes the changed mask; a target of the wrong type for its
    // kind throws ClassCastException.
    val changed = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
    when (kind) {
        0 -> TeamShield(target as Team, size, tint, p1, changed)
        else -> MatchRow(target as Match, size, tint, p1, changed)
    }
  }
}
