package app.feed.model

import kotlinx.coroutines.flow.FlowCollector

// Reenvía al colector siguiente solo los valores distintos de skipped
class DistinctCollector(
    private val downstream: FlowCollector<Int>,
    private val skipped: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Each value is checked on its own, so repeated non-skipped values all pass.
        if (value != skipped) {
            downstream.emit(value)
        }
    }
}
