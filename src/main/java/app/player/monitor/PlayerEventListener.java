package app.player.monitor;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import es.cynera.ambiente.audio.RadioPlayerService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onIsPlayingChanged, onPlayWhenReadyChanged and onPlayerError do their own work. Every other
 * callback keeps Player.Listener's default, empty body.
 */
public final class PlayerEventListener implements Player.Listener {
    public final RadioPlayerService service;

    public PlayerEventListener(RadioPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {

        // If radioStatus was never injected, this path does not return normally, so the flow is
        // never written with a stale value.
        RadioStatus radioStatus = this.service.radioStatus;
        if (radioStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioStatus");
            throw null;
        }
        // false covers both buffering and a pause; readers of playing cannot tell them apart.
        radioStatus.playing.setValue(isPlaying);
        Log.i("RadioPlayerService", isPlaying ? "Radio en directo: SONANDO" : "Radio en directo: BUFFERING/PAUSE");
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only a pause caused by audio focus loss is handled here. User pauses, becoming-noisy
        // events and a playWhenReady of true all fall through with no action.
        if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
            Log.w("RadioPlayerService", "Otra app se ha quedado el audio");
            // Resuming is opt-in through PlaybackFlags, which starts false, so by default the
            // radio stays paused after another app takes focus. When the flag is set,
            // ForegroundNotifier is started on the service's scope instead of resuming
            // inline.
            if (PlaybackFlags.resumeOnInterruptState.getValue()) {
                RadioPlayerService radioPlayerService = this.service;
                new ForegroundNotifier(radioPlayerService).launchIn(radioPlayerService.scope);
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The error is only logged and the same player is prepared again. prepare() keeps the
        // current media item and the current playWhenReady, so playback restarts if it had been
        // requested. No delay is added here.
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("RadioPlayerService", "Error de reproducci\u00f3n: " + error.getErrorCodeName(), error);
        Player player = this.service.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        player.prepare();
    }
}
