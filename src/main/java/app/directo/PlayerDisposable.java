/*
 * Tears down the ExoPlayer when the owning Compose effect is disposed: detaches its two listeners,
 * releases the player and resets the volume.
 */
package app.directo;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.monitor.VolumeControl;

public final class PlayerDisposable implements DisposableEffectResult {
    public final EndOfStreamListener analyticsListener;
    public final ExoPlayer player;
    public final Player.Listener playerListener;

    public PlayerDisposable(ExoPlayer exoPlayer, EndOfStreamListener analyticsListener, Player.Listener playerListener) {
        this.player = exoPlayer;
        this.analyticsListener = analyticsListener;
        this.playerListener = playerListener;
    }

    @Override
    public final void dispose() {
        ExoPlayer exoPlayer = this.player;
        // Listeners are removed before release so they get no callbacks during teardown.
        exoPlayer.removeAnalyticsListener(this.analyticsListener);
        exoPlayer.removeListener(this.playerListener);
        exoPlayer.release();
        // Volume is set back to 1.0f once playback is gone.
        VolumeControl.setVolume(1.0f);
    }
}
