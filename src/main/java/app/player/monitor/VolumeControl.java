/*
 * Process-wide desired radio volume, starting at 1.0, kept in one MutableStateFlow under two
 * names.
 */
package app.player.monitor;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class VolumeControl {
    public static final MutableStateFlow<Float> volume;
    public static final MutableStateFlow<Float> volumeState;

    static {
        MutableStateFlow<Float> flow = StateFlowKt.MutableStateFlow(1.0f);
        volume = flow;
        volumeState = flow;
    }

    public static void setVolume(float value) {
        // Clamped to 0..1, so 1.5 stores 1.0 and -0.2 stores 0.0; writing the flow directly skips
        // this.
        value = RangesKt.coerceIn(value, 0.0f, 1.0f);
        volume.setValue(value);
    }
}
