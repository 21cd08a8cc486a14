/*
 * Runs a foreground media service that plays one radio stream through an ExoPlayer exposed to
 * controllers by a MediaSession. onCreate creates the notification channel and goes foreground. It
 * then builds the player with a retrying media source and fixed buffer limits, attaches a listener
 * and the session, and launches four helpers in a main-thread scope, each handed the service
 * itself. recover decides whether playback needs restarting and delegates to restartPlayback,
 * which reloads the current item. onStartCommand runs recover on each start, and onDestroy cancels
 * the scope before releasing the player and session.
 */
package es.cynera.ambiente.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.app.NotificationCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.session.MediaSession;

import es.cynera.ambiente.MainActivity;
import es.cynera.ambiente.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.player.monitor.InjectedServiceBase;
import app.player.monitor.StateFlowCollector;
import app.player.monitor.PlaybackWatchdog;
import app.player.monitor.RadioStatus;
import app.player.monitor.DesiredRadio;
import app.player.monitor.PlayerEventListener;
import app.player.monitor.InfiniteRetryPolicy;
import app.player.monitor.ManifestObserver;
import app.player.monitor.SecondaryFlowCollector;

import app.manifest.ManifestRepository;

@UnstableApi
@StabilityInferred(parameters = 0)
public final class RadioPlayerService extends InjectedServiceBase {
    /**
     * Nullable so restartPlayback can clear it to null, meaning no value yet, while lastPosition
     * drops back to 0 at the same moment.
     */
    public Long baseBufferLead;
    public long lastPosition;
    public final CoroutineScope scope;
    /**
     * Read in onDestroy without a null guard, so it must be assigned before the service is
     * destroyed or onDestroy throws.
     */
    public RadioStatus radioStatus;
    /**
     * Assigned in onCreate; each access below re-checks it and throws an uninitialized-property
     * error instead of continuing with null.
     */
    public ExoPlayer player;
    public MediaSession mediaSession;
    public ManifestRepository manifestRepository;
    public String currentSource;
    /**
     * Reapplied by restartPlayback after each reload; starts at 1.0, full volume.
     */
    public float volume;
    public int failedChecks;
    /**
     * Three states: recover proceeds only when this is exactly Boolean.FALSE, so both null and
     * TRUE block recovery.
     */
    public Boolean silenced;

    public RadioPlayerService() {
        // A fresh parent Job plus the immediate main dispatcher: helpers launched here run on the
        // main thread, and cancelling the scope in onDestroy stops them all at once.
        this.scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain().getImmediate()));
        this.volume = 1.0f;
    }

    /**
     * The URL and fixed title and subtitle are always set. The MIME type is set only when mime is
     * non-null and not blank, so a value of "  " is skipped and the format is left for the player
     * to work out.
     */
    public static final MediaItem buildMediaItem(DesiredRadio desiredRadio) {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(desiredRadio.url);
        MediaMetadata.Builder metadata = new MediaMetadata.Builder();
        metadata.setTitle("Emisora Demo");
        metadata.setSubtitle("En directo");
        builder.setMediaMetadata(metadata.build());
        Intrinsics.checkNotNullExpressionValue(builder, "setMediaMetadata(...)");
        String mime = desiredRadio.mime;
        if (mime != null && !StringsKt.isBlank(mime)) {
            builder.setMimeType(mime);
        }
        MediaItem item = builder.build();
        Intrinsics.checkNotNullExpressionValue(item, "build(...)");
        return item;
    }

    /**
     * Uses the channel id that onCreate creates first; on API 26 and later the channel must exist
     * before this notification is posted.
     */
    public final Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "radio_playback_channel");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("Emisora Demo");
        builder.setContentText("Iniciando sintonía...");
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    /**
     * Reloads the current item from scratch and resumes at the stored volume. With no current item
     * it does nothing, and the watchdog's buffer-lead fields keep their values. After a restart,
     * that tracking starts over from null and 0.
     */
    public final void restartPlayback() {
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // A null item means nothing is loaded, so there is nothing to reload and the method
        // returns before touching the buffer fields.
        MediaItem currentMediaItem = exoPlayer.getCurrentMediaItem();
        if (currentMediaItem == null) {
            return;
        }
        exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Setting the same item again replaces the playlist and resets the position, so the stream
        // is fetched anew rather than resumed from old buffers.
        exoPlayer.setMediaItem(currentMediaItem);
        exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // prepare takes the player out of STATE_IDLE and starts loading; playWhenReady alone would
        // not make an idle player play.
        exoPlayer.prepare();
        exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        exoPlayer.setVolume(this.volume);
        exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        exoPlayer.setPlayWhenReady(true);
        this.baseBufferLead = null;
        this.lastPosition = 0L;
    }

    // Relanza la emisión si debería sonar pero está parada, terminada o suprimida.
    public final void recover(String reason) {
        // Nothing to do before onCreate has built the player, or while silenced is null or true.
        if (this.player == null || !Intrinsics.areEqual(this.silenced, Boolean.FALSE)) {
            return;
        }
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // STATE_IDLE and STATE_ENDED both count as stopped.
        boolean stopped = exoPlayer.getPlaybackState() == Player.STATE_IDLE;
        if (!stopped) {
            exoPlayer = this.player;
            if (exoPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                stopped = true;
            }
        }
        exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // The player is left alone only if it wants to play, is not stopped and has no suppression
        // reason. Any other case, such as transient focus loss, gets a full restart.
        if (exoPlayer.getPlayWhenReady() && !stopped) {
            exoPlayer = this.player;
            if (exoPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            if (exoPlayer.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                return;
            }
        }
        Log.i("RadioPlayerService", "Recuperando la radio (" + reason + ")");
        restartPlayback();
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        Log.d("RadioPlayerService", "onCreate: Iniciando servicio de radio");
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("radio_playback_channel", "Radio", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        try {
            // A failure is only logged, so the player and session are still built even if the
            // service stays in the background.
            startForeground(101, buildNotification());
        } catch (Throwable error) {
            Log.w("RadioPlayerService", "No se pudo pasar a primer plano", error);
        }
        // The audio is media and music, and true lets the player manage audio
        // focus. Buffering aims for at least 15 s and at most 60 s, and needs 5 s before the first
        // play and after each rebuffer.
        ExoPlayer exoPlayerBuild = new ExoPlayer.Builder(this).setAudioAttributes(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), true).setHandleAudioBecomingNoisy(true).setLoadControl(new DefaultLoadControl.Builder().setBufferDurationsMs(15000, 60000, 5000, 5000).build()).setMediaSourceFactory(new DefaultMediaSourceFactory(this).setLoadErrorHandlingPolicy(new InfiniteRetryPolicy())).build();
        Intrinsics.checkNotNullExpressionValue(exoPlayerBuild, "build(...)");
        // Assigned before the session is built, because the session is created from this.player.
        this.player = exoPlayerBuild;
        exoPlayerBuild.addListener(new PlayerEventListener(this));
        // PendingIntents require FLAG_IMMUTABLE (or FLAG_MUTABLE) from API 31.
        PendingIntent sessionActivity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // The session activity is the intent controllers use to open MainActivity; onGetSession
        // hands this same session to every controller.
        this.mediaSession = new MediaSession.Builder(this, exoPlayer).setSessionActivity(sessionActivity).build();
        // Launched last, once player and session are set, each helper receiving the service
        // itself.
        new ManifestObserver(this).launchIn(this.scope);
        new StateFlowCollector(this).launchIn(this.scope);
        new SecondaryFlowCollector(this).launchIn(this.scope);
        new PlaybackWatchdog(this).launchIn(this.scope);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Cancelled first so no launched helper runs against the player after it is released
        // below.
        CoroutineScopeKt.cancel(this.scope, null);
        RadioStatus status = this.radioStatus;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioStatus");
            throw null;
        }
        // Publishes not-playing before the player goes away.
        status.playing.setValue(Boolean.FALSE);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        exoPlayer.release();
        MediaSession session = this.mediaSession;
        if (session != null) {
            session.release();
        }
        this.mediaSession = null;
        super.onDestroy();
    }

    @Override // androidx.media3.session.MediaSessionService
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        Intrinsics.checkNotNullParameter(controllerInfo, "controllerInfo");
        // Returns null once onDestroy has cleared the session.
        return this.mediaSession;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // Each start command re-checks playback; recover returns early when the player is already
        // playing with no suppression.
        recover("arranque de la pantalla");
        return result;
    }
}
