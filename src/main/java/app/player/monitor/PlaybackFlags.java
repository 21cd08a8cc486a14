/*
 * Process-wide flag, false at start, that PlayerEventListener checks after audio focus loss; both
 * fields share one MutableStateFlow.
 */
package app.player.monitor;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PlaybackFlags {
    public static final MutableStateFlow<Boolean> resumeOnInterrupt;
    public static final MutableStateFlow<Boolean> resumeOnInterruptState;

    static {
        MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        resumeOnInterrupt = flow;
        resumeOnInterruptState = flow;
    }
}
