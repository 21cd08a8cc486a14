package app.player.monitor;

import f1.c_2;

import app.flow.internal.J_2;
import app.flow.internal.Y_2;

/**
 * volume and volumeState are the same flow and start at 1.0f. setVolume writes through the shared
 * flow.
 */
public abstract class VolumeControl {
    public static final Y_2 volume;
    public static final Y_2 volumeState;

    static {
        Y_2 flow = J_2.a(1.0f);
        volume = flow;
        volumeState = flow;
    }

    public static void setVolume(float value) {
        value = c_2.O(value, 0.0f, 1.0f);
        volume.i(value);
    }
}
