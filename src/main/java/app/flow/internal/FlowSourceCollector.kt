/*
 * Forwards an upstream flow into a mutable shared flow, starting collection by sharing mode: at
 * once when eager, after the first subscriber when lazy, and otherwise as the mode's commands
 * direct.
 */
package app.flow.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal class FlowSourceCollector<T>(
    private val mode: SharingStarted,
    private val upstream: Flow<T>,
    private val flow: MutableSharedFlow<T>,
    private val value: T,
) {
    suspend fun run() {
        if (mode == SharingStarted.Eagerly) {
            upstream.collect(flow)
            return
        }
        if (mode != SharingStarted.Lazily) {
            // Commands are derived from the subscriber count, and collectLatest cancels the
            // running upstream collection when a new distinct command arrives, so STOP ends it.
            mode.command(flow.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { command ->
                    when (command) {
                        SharingCommand.START -> upstream.collect(flow)
                        SharingCommand.STOP -> Unit
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> flow.tryEmit(value)
                    }
                }
            return
        }
        // Espera al primer suscriptor antes de empezar a recoger.
        flow.subscriptionCount.first { it > 0 }
        upstream.collect(flow)
    }
}
