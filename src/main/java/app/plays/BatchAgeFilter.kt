package app.plays

import androidx.compose.ui.unit.IntOffset
import es.cynera.ambiente.panel.plays.PlayBatch

class BatchAgeFilter(val now: Long, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            // Kind 0 flags batches older than seven days: 7 * 24 * 60 * 60 * 1000 = 604,800,000
            // ms.
            0 -> now - (p1 as PlayBatch).createdAtMs > 7 * 24 * 60 * 60 * 1000L
            // Here the captured value is a packed offset: x in the high 32 bits, y in the low 32 bits.
            else -> IntOffset((now shr 32).toInt(), now.toInt())
        }
}
