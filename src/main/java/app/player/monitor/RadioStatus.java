/*
 * Holds whether the radio is sounding, false at start; PlayerEventListener writes playing, and
 * playingFlow exposes it read-only.
 */
package app.player.monitor;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RadioStatus {
    public final MutableStateFlow<Boolean> playing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> playingFlow;

    public RadioStatus() {
        playingFlow = FlowKt.asStateFlow(playing);
    }
}
