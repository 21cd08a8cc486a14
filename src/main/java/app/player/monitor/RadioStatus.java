package app.player.monitor;

import app.flow.internal.F;
import app.flow.internal.J_2;
import app.flow.internal.Y_2;

public final class RadioStatus {
    public final Y_2 playing = J_2.a(Boolean.FALSE);
    public final F playingFlow;

    public RadioStatus() {
        // playingFlow wraps the same playing flow, so it reflects the values PlayerEventListener
        // writes into playing.
        playingFlow = new F(playing);
    }
}
