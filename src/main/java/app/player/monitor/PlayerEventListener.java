package app.player.monitor;

import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import es.cynera.ambiente.audio.RadioPlayerService;

import f1.c_2;

import java.util.List;

/**
 * Only onIsPlayingChanged, onPlayWhenReadyChanged and onPlayerError do their own work. Every other
 * callback is handed to e_2 unchanged with the same arguments.
 */
public final class PlayerEventListener implements Player.Listener {
    public final RadioPlayerService service;

    public PlayerEventListener(RadioPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes attributes) {
        androidx.media3.common.e_2.a(this, attributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int sessionId) {
        androidx.media3.common.e_2.b(this, sessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.e_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        androidx.media3.common.e_2.d(this, cueGroup);
    }

    @Override
    public final void onCues(List list) {
        androidx.media3.common.e_2.e(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.e_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        androidx.media3.common.e_2.g(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        androidx.media3.common.e_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        androidx.media3.common.e_2.i(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {

        // If radioStatus was never injected, this path does not return normally, so the flow is
        // never written with a stale value.
        RadioStatus radioStatus = this.service.radioStatus;
        if (radioStatus == null) {
            c_2.k1("radioStatus");
            throw null;
        }
        // false covers both buffering and a pause; readers of playing cannot tell them apart.
        radioStatus.playing.i(isPlaying);
        Log.i("RadioPlayerService", isPlaying ? "Radio en directo: SONANDO" : "Radio en directo: BUFFERING/PAUSE");
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        androidx.media3.common.e_2.k(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        androidx.media3.common.e_2.l(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        androidx.media3.common.e_2.m(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.e_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only a pause caused by audio focus loss is handled here. Reason 2 is
        // Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS. User pauses, becoming-noisy
        // events and a playWhenReady of true all fall through with no action.
        if (!playWhenReady && reason == 2) {
            Log.w("RadioPlayerService", "Otra app se ha quedado el audio");
            // Resuming is opt-in through PlaybackFlags, which starts false, so by default the
            // radio stays paused after another app takes focus. When the flag is set,
            // ResumeAfterInterruption is started on the service's scope instead of resuming
            // inline.
            if (((Boolean) PlaybackFlags.resumeOnInterruptState.getValue()).booleanValue()) {
                RadioPlayerService radioPlayerService = this.service;
                c_2.B0(radioPlayerService.scope, null, null, new ResumeAfterInterruption(radioPlayerService, null), 3);
            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.e_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        androidx.media3.common.e_2.r(this, playbackState);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        androidx.media3.common.e_2.s(this, playbackSuppressionReason);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The error is only logged and the same player is prepared again. prepare() keeps the
        // current media item and the current playWhenReady, so playback restarts if it had been
        // requested. No delay is added here.
        c_2.A(error, "error");
        Log.e("RadioPlayerService", "Error de reproducci\u00f3n: " + error.getErrorCodeName(), error);
        Player player = this.service.player;
        if (player == null) {
            c_2.k1("player");
            throw null;
        }
        player.prepare();
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.e_2.u(this, playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        androidx.media3.common.e_2.v(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        androidx.media3.common.e_2.x(this, i);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        androidx.media3.common.e_2.y(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        androidx.media3.common.e_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        androidx.media3.common.e_2.A(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        androidx.media3.common.e_2.B(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        androidx.media3.common.e_2.C(this, seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        androidx.media3.common.e_2.D(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        androidx.media3.common.e_2.E(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        androidx.media3.common.e_2.F(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        androidx.media3.common.e_2.G(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        androidx.media3.common.e_2.H(this, parameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.e_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        androidx.media3.common.e_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        androidx.media3.common.e_2.K(this, volume);
    }
}
