package app.player.monitor;

import app.flow.internal.J_2;
import app.flow.internal.Y_2;

/**
 * Both fields point at one flow that starts at FALSE, so reading either one gives the same value.
 */
public abstract class PlaybackFlags {
    public static final Y_2 resumeOnInterrupt;
    public static final Y_2 resumeOnInterruptState;

    static {
        Boolean value = Boolean.FALSE;
        Y_2 flow = J_2.a(value);
        resumeOnInterrupt = flow;
        resumeOnInterruptState = flow;
    }
}
