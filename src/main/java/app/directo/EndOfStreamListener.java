package app.directo;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.a;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.util.List;

import f1.c_2;

/**
 * Escucha los errores de carga de la lista para detectar el fin de la emisión:
 * una respuesta 404 o 410 al cargar la lista marca la emisión como terminada.
 */
public final class EndOfStreamListener implements AnalyticsListener {
    /**
     * Shared with the caller. This listener only ever writes true to it and never resets it to
     * false.
     */
    public final MutableState endedState;

    public EndOfStreamListener(final MutableState playbackEnded) {
        endedState = playbackEnded;
    }

    /**
     * Only HTTP 404 or 410 on a playlist load ends the emission. Timeouts, connection failures and
     * other status codes leave the state alone. wasCancelled is not consulted, so a cancelled load
     * with such a code counts too.
     */
    @Override
    public final void onLoadError(EventTime t, LoadEventInfo info, MediaLoadData datos, IOException error, boolean wasCancelled) {
        c_2.A(t, "t");
        c_2.A(info, "info");
        c_2.A(datos, "datos");
        c_2.A(error, "error");
        // Errors without an HTTP status map to null, so the checks below fail for them.
        Integer responseCode = error instanceof HttpDataSource.InvalidResponseCodeException
                ? ((HttpDataSource.InvalidResponseCodeException) error).responseCode
                : null;
        // 4 is media3's C.DATA_TYPE_MANIFEST, so a 404 on a media segment does not end playback.
        if (datos.dataType == 4
                && (responseCode != null && responseCode == 404 || responseCode != null && responseCode == 410)) {
            FontFamily font = DirectoVideoKt.fontFamily;
            // Repeated failing playlist loads arrive here again. The check keeps the log line and
            // the state write to the first one only. The state must hold a non-null Boolean, or
            // the unboxing throws.
            if (!(Boolean) endedState.getValue()) {
                Log.i("DirectoVideo", "La lista responde " + responseCode + ": la emisión ha terminado");
                endedState.setValue(Boolean.TRUE);
            }
        }
    }

    /**
     * From here on, every callback forwards its arguments unchanged to the same-position helper on
     * a, passing this. The class adds no handling of its own to any of them.
     */
    public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) { a.a(this, eventTime, audioAttributes); }
    public final void onAudioCodecError(EventTime eventTime, Exception exc) { a.b(this, eventTime, exc); }
    public final void onAudioDecoderInitialized(EventTime eventTime, String str, long j) { a.c(this, eventTime, str, j); }
    public final void onAudioDecoderReleased(EventTime eventTime, String str) { a.e(this, eventTime, str); }
    public final void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) { a.f(this, eventTime, decoderCounters); }
    public final void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) { a.g(this, eventTime, decoderCounters); }
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format) { a.h(this, eventTime, format); }
    public final void onAudioPositionAdvancing(EventTime eventTime, long j) { a.j(this, eventTime, j); }
    public final void onAudioSessionIdChanged(EventTime eventTime, int i) { a.k(this, eventTime, i); }
    public final void onAudioSinkError(EventTime eventTime, Exception exc) { a.l(this, eventTime, exc); }
    public final void onAudioTrackInitialized(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) { a.m(this, eventTime, audioTrackConfig); }
    public final void onAudioTrackReleased(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) { a.n(this, eventTime, audioTrackConfig); }
    public final void onAudioUnderrun(EventTime eventTime, int i, long j, long j2) { a.o(this, eventTime, i, j, j2); }
    public final void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) { a.p(this, eventTime, commands); }
    public final void onBandwidthEstimate(EventTime eventTime, int i, long j, long j2) { a.q(this, eventTime, i, j, j2); }
    public final void onCues(EventTime eventTime, CueGroup cueGroup) { a.r(this, eventTime, cueGroup); }
    public final void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) { a.t(this, eventTime, deviceInfo); }
    public final void onDeviceVolumeChanged(EventTime eventTime, int i, boolean z) { a.u(this, eventTime, i, z); }
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) { a.v(this, eventTime, mediaLoadData); }
    public final void onDrmKeysLoaded(EventTime eventTime) { a.w(this, eventTime); }
    public final void onDrmKeysRemoved(EventTime eventTime) { a.x(this, eventTime); }
    public final void onDrmKeysRestored(EventTime eventTime) { a.y(this, eventTime); }
    public final void onDrmSessionAcquired(EventTime eventTime) { a.z(this, eventTime); }
    public final void onDrmSessionManagerError(EventTime eventTime, Exception exc) { a.B(this, eventTime, exc); }
    public final void onDrmSessionReleased(EventTime eventTime) { a.C(this, eventTime); }
    public final void onDroppedVideoFrames(EventTime eventTime, int i, long j) { a.D(this, eventTime, i, j); }
    public final void onEvents(Player player, Events events) { a.E(this, player, events); }
    public final void onIsLoadingChanged(EventTime eventTime, boolean z) { a.F(this, eventTime, z); }
    public final void onIsPlayingChanged(EventTime eventTime, boolean z) { a.G(this, eventTime, z); }
    public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { a.H(this, eventTime, loadEventInfo, mediaLoadData); }
    public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { a.I(this, eventTime, loadEventInfo, mediaLoadData); }
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { a.K(this, eventTime, loadEventInfo, mediaLoadData); }
    public final void onLoadingChanged(EventTime eventTime, boolean z) { a.L(this, eventTime, z); }
    public final void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long j) { a.M(this, eventTime, j); }
    public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int i) { a.N(this, eventTime, mediaItem, i); }
    public final void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) { a.O(this, eventTime, mediaMetadata); }
    public final void onMetadata(EventTime eventTime, Metadata metadata) { a.P(this, eventTime, metadata); }
    public final void onPlayWhenReadyChanged(EventTime eventTime, boolean z, int i) { a.Q(this, eventTime, z, i); }
    public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) { a.R(this, eventTime, playbackParameters); }
    public final void onPlaybackStateChanged(EventTime eventTime, int i) { a.S(this, eventTime, i); }
    public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int i) { a.T(this, eventTime, i); }
    public final void onPlayerError(EventTime eventTime, PlaybackException playbackException) { a.U(this, eventTime, playbackException); }
    public final void onPlayerErrorChanged(EventTime eventTime, PlaybackException playbackException) { a.V(this, eventTime, playbackException); }
    public final void onPlayerReleased(EventTime eventTime) { a.W(this, eventTime); }
    public final void onPlayerStateChanged(EventTime eventTime, boolean z, int i) { a.X(this, eventTime, z, i); }
    public final void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) { a.Y(this, eventTime, mediaMetadata); }
    public final void onPositionDiscontinuity(EventTime eventTime, int i) { a.Z(this, eventTime, i); }
    public final void onRenderedFirstFrame(EventTime eventTime, Object obj, long j) { a.b0(this, eventTime, obj, j); }
    public final void onRepeatModeChanged(EventTime eventTime, int i) { a.c0(this, eventTime, i); }
    public final void onSeekBackIncrementChanged(EventTime eventTime, long j) { a.d0(this, eventTime, j); }
    public final void onSeekForwardIncrementChanged(EventTime eventTime, long j) { a.e0(this, eventTime, j); }
    public final void onSeekStarted(EventTime eventTime) { a.f0(this, eventTime); }
    public final void onShuffleModeChanged(EventTime eventTime, boolean z) { a.g0(this, eventTime, z); }
    public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean z) { a.h0(this, eventTime, z); }
    public final void onSurfaceSizeChanged(EventTime eventTime, int i, int i2) { a.i0(this, eventTime, i, i2); }
    public final void onTimelineChanged(EventTime eventTime, int i) { a.j0(this, eventTime, i); }
    public final void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) { a.k0(this, eventTime, trackSelectionParameters); }
    public final void onTracksChanged(EventTime eventTime, Tracks tracks) { a.l0(this, eventTime, tracks); }
    public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) { a.m0(this, eventTime, mediaLoadData); }
    public final void onVideoCodecError(EventTime eventTime, Exception exc) { a.n0(this, eventTime, exc); }
    public final void onVideoDecoderInitialized(EventTime eventTime, String str, long j) { a.o0(this, eventTime, str, j); }
    public final void onVideoDecoderReleased(EventTime eventTime, String str) { a.q0(this, eventTime, str); }
    public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) { a.r0(this, eventTime, decoderCounters); }
    public final void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) { a.s0(this, eventTime, decoderCounters); }
    public final void onVideoFrameProcessingOffset(EventTime eventTime, long j, int i) { a.t0(this, eventTime, j, i); }
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format) { a.u0(this, eventTime, format); }
    public final void onVideoSizeChanged(EventTime eventTime, int i, int i2, int i3, float f) { a.w0(this, eventTime, i, i2, i3, f); }
    public final void onVolumeChanged(EventTime eventTime, float f) { a.y0(this, eventTime, f); }
    /**
     * Overloads of names above with other parameter lists. Each is forwarded the same way as its
     * namesake.
     */
    public final void onAudioDecoderInitialized(EventTime eventTime, String str, long j, long j2) { a.d(this, eventTime, str, j, j2); }
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { a.i(this, eventTime, format, decoderReuseEvaluation); }
    public final void onCues(EventTime eventTime, List<Cue> list) { a.s(this, eventTime, list); }
    public final void onDrmSessionAcquired(EventTime eventTime, int i) { a.A(this, eventTime, i); }
    public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) { a.a0(this, eventTime, positionInfo, positionInfo2, i); }
    public final void onVideoDecoderInitialized(EventTime eventTime, String str, long j, long j2) { a.p0(this, eventTime, str, j, j2); }
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { a.v0(this, eventTime, format, decoderReuseEvaluation); }
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) { a.x0(this, eventTime, videoSize); }
}
