package es.cynera.ambiente.audio;

import common.FrameEffect;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.j_2;
import androidx.core.app.l_2;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.a;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.session.MediaSession;

import text.StringUtils;

import es.cynera.ambiente.MainActivity;

import f1.c_2;
import concurrent.CoreFactories;
import concurrent.DispatcherSet;
import concurrent.WorkHandle;

import dispatch.HandlerDispatcher;

import app.player.monitor.InjectedServiceBase;
import playback.ServiceCompanion;
import app.player.monitor.StateFlowCollector;
import app.player.monitor.PlaybackWatchdog;
import app.player.monitor.RadioStatus;
import app.player.monitor.DesiredRadio;
import app.player.monitor.PlayerEventListener;
import app.player.monitor.InfiniteRetryPolicy;
import app.player.monitor.ManifestObserver;
import app.player.monitor.SecondaryFlowCollector;

import coroutine.MainContext;
import coroutine.ProgressEffect;

import worker.PoolDispatcher;

import manifest.ManifestRepository;

/**
 * Foreground media service that owns the ExoPlayer and MediaSession. Both exist only between
 * onCreate and onDestroy.
 */
@UnstableApi
@StabilityInferred(parameters = 0)
public final class RadioPlayerService extends InjectedServiceBase {
    public static final ServiceCompanion Companion = new ServiceCompanion();
    public Long stallSince;
    public long stallCount;
    public final ProgressEffect scope;
    public RadioStatus radioStatus;
    public ExoPlayer player;
    public MediaSession mediaSession;
    public ManifestRepository manifestRepository;
    public String currentSource;
    public float volume;
    public int retryCount;
    public Boolean pausedByUser;

    /**
     * Coroutines launched in onCreate run on the main thread's immediate dispatcher, the same
     * thread the player is built on. onDestroy cancels this scope.
     */
    public RadioPlayerService() {
        WorkHandle job = CoreFactories.newJob();
        PoolDispatcher unusedPool = DispatcherSet.pool;
        this.scope = FrameEffect.newScope(c_2.N0(job, ((HandlerDispatcher) MainContext.dispatcher).immediate));
        this.volume = 1.0f;
    }

    /**
     * Title and subtitle are fixed. A blank or missing MIME type is left unset, so the player
     * works out the format from the URL itself.
     */
    public static final MediaItem buildMediaItem(DesiredRadio desiredRadio) {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(desiredRadio.url);
        MediaMetadata.Builder metadata = new MediaMetadata.Builder();
        metadata.setTitle("Emisora Demo");
        metadata.setSubtitle("En directo");
        builder.setMediaMetadata(metadata.build());
        c_2.y(builder, "setMediaMetadata(...)");
        String mime = desiredRadio.mimeType;
        if (!StringUtils.isBlank(mime)) {
            builder.setMimeType(mime);
        }
        MediaItem item = builder.build();
        c_2.y(item, "build(...)");
        return item;
    }

    public final Notification buildNotification() {
        l_2 builder = new l_2(this, "radio_playback_channel");
        builder.A.icon = 2131623936;
        builder.e = l_2.c("Emisora Demo");
        builder.f = l_2.c("Iniciando sintonía...");
        builder.i = -1;
        Notification notification = builder.b();
        c_2.y(notification, "build(...)");
        return notification;
    }

    /**
     * Reloads the current item from scratch and resumes at the stored volume. With no current item
     * it does nothing, and the stall fields keep their values. After a restart, stall tracking
     * starts over from null and 0.
     */
    public final void restartPlayback() {
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            c_2.k1("player");
            throw null;
        }
        MediaItem currentMediaItem = exoPlayer.getCurrentMediaItem();
        if (currentMediaItem == null) {
            return;
        }
        ExoPlayer exoPlayer2 = this.player;
        if (exoPlayer2 == null) {
            c_2.k1("player");
            throw null;
        }
        exoPlayer2.setMediaItem(currentMediaItem);
        ExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 == null) {
            c_2.k1("player");
            throw null;
        }
        exoPlayer3.prepare();
        ExoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 == null) {
            c_2.k1("player");
            throw null;
        }
        exoPlayer4.setVolume(this.volume);
        ExoPlayer exoPlayer5 = this.player;
        if (exoPlayer5 == null) {
            c_2.k1("player");
            throw null;
        }
        exoPlayer5.setPlayWhenReady(true);
        this.stallSince = null;
        this.stallCount = 0L;
    }

    // Relanza la emisión si debería sonar pero está parada, terminada o suprimida.
    public final void recover(String reason) {
        // Does nothing until onCreate has built the player.
        if (this.player == null || !c_2.g(this.pausedByUser, Boolean.FALSE)) {
            return;
        }
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            c_2.k1("player");
            throw null;
        }
        // Playback state 1 is STATE_IDLE and 4 is STATE_ENDED. Either one counts as stopped.
        boolean stopped = exoPlayer.getPlaybackState() == 1;
        if (!stopped) {
            ExoPlayer exoPlayer2 = this.player;
            if (exoPlayer2 == null) {
                c_2.k1("player");
                throw null;
            }
            if (exoPlayer2.getPlaybackState() == 4) {
                stopped = true;
            }
        }
        ExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 == null) {
            c_2.k1("player");
            throw null;
        }
        // The player is left alone only if it wants to play, is not stopped and has suppression
        // reason 0 (none). Any other case, such as transient focus loss, gets a full restart.
        if (exoPlayer3.getPlayWhenReady() && !stopped) {
            ExoPlayer exoPlayer4 = this.player;
            if (exoPlayer4 == null) {
                c_2.k1("player");
                throw null;
            }
            if (exoPlayer4.getPlaybackSuppressionReason() == 0) {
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
        // On API 26 and later the channel must exist before startForeground posts its
        // notification.
        if (Build.VERSION.SDK_INT >= 26) {
            j_2.D();
            NotificationChannel channel = a.a();
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // A refused foreground start is logged, not fatal. The player is still built and the
        // service keeps running without foreground status.
        try {
            startForeground(101, buildNotification());
        } catch (Throwable error) {
            Log.w("RadioPlayerService", "No se pudo pasar a primer plano", error);
        }
        // Usage 1 and content type 2 are media and music, and true lets the player manage audio
        // focus. Buffering aims for at least 15 s and at most 60 s, and needs 5 s before the first
        // play and after each rebuffer.
        ExoPlayer exoPlayerBuild = new ExoPlayer.Builder(this).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build(), true).setHandleAudioBecomingNoisy(true).setLoadControl(new DefaultLoadControl.Builder().setBufferDurationsMs(15000, 60000, 5000, 5000).build()).setMediaSourceFactory(new DefaultMediaSourceFactory(this).setLoadErrorHandlingPolicy(new InfiniteRetryPolicy())).build();
        c_2.y(exoPlayerBuild, "build(...)");
        this.player = exoPlayerBuild;
        exoPlayerBuild.addListener(new PlayerEventListener(this));
        // 67108864 is FLAG_IMMUTABLE, which PendingIntents require from API 31.
        PendingIntent sessionActivity = PendingIntent.getActivity(this, 0, new Intent(this, (Class<?>) MainActivity.class), 67108864);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            c_2.k1("player");
            throw null;
        }
        this.mediaSession = new MediaSession.Builder(this, exoPlayer).setSessionActivity(sessionActivity).build();
        ProgressEffect progressEffect = this.scope;
        // The four collectors start only after the player and session have been assigned.
        c_2.B0(progressEffect, null, null, new ManifestObserver(this, null), 3);
        c_2.B0(progressEffect, null, null, new StateFlowCollector(this, null), 3);
        c_2.B0(progressEffect, null, null, new SecondaryFlowCollector(this, null), 3);
        c_2.B0(progressEffect, null, null, new PlaybackWatchdog(this, null), 3);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // The coroutines are cancelled first so that no collector or watchdog reaches the player
        // after it is released. This throws if radioStatus was never assigned.
        FrameEffect.cancelScope(this.scope, null);
        RadioStatus status = this.radioStatus;
        if (status == null) {
            c_2.k1("radioStatus");
            throw null;
        }
        status.playing.setValue(Boolean.FALSE);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            c_2.k1("player");
            throw null;
        }
        exoPlayer.release();
        MediaSession session = this.mediaSession;
        if (session != null) {
            session.release();
        }
        // Cleared so that controllers connecting after destruction get null from onGetSession.
        this.mediaSession = null;
        super.onDestroy();
    }

    @Override // androidx.media3.session.MediaSessionService
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        c_2.A(controllerInfo, "controllerInfo");
        return this.mediaSession;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // Every start request goes through recover, including repeats while the service is already
        // running. recover restarts only when playback is not really running.
        recover("arranque de la pantalla");
        return result;
    }
}
