/*
 * A full-screen activity that keeps the display on, hides the system bars and hosts the Compose
 * content from MainActivityContent. Key events go first to the shared FrameEffect handler unless
 * forwarding is disabled. onStart marks playback resumable, resets the salida_usuario flags,
 * re-arms the watchdog alarm, starts RadioPlayerService and ensures panel sync. onStop clears the
 * playback flag, records "fuera" only for a stop while the screen is on, and releases one panel
 * request, cancelling the sync job once none remain. panelController must be injected before
 * onStart.
 */
package es.cynera.ambiente;

import app.ui.FrameEffect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import app.panel.PanelController;
import app.player.monitor.PlaybackFlags;
import app.ui4.MainActivityContent;

import es.cynera.ambiente.audio.RadioPlayerService;
import es.cynera.ambiente.background.WatchdogReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import di.BaseActivity;

import mode.AppPanelState;

@StabilityInferred(parameters = 0)
public final class MainActivity extends BaseActivity {
    public static final int $stable = 0;
    public PanelController panelController;
    public AppPanelState appPanelState;
    /**
     * Being volatile, a write from any thread is visible to the next dispatchKeyEvent.
     */
    public volatile boolean keyForwardingDisabled;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // the registered key handler may consume the event before the default dispatch
        if (!keyForwardingDisabled) {
            // The static handler is read once into a local, so a reset to null between the check
            // and the call cannot cause a failure.
            Function1<? super KeyEvent, Boolean> keyEventHandler = FrameEffect.keyEventHandler;
            // True consumes the event; false, or no handler, falls through to the default
            // dispatch.
            if (keyEventHandler != null && keyEventHandler.invoke(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final PanelController getPanelController() {
        PanelController panelController = this.panelController;
        if (panelController != null) {
            return panelController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("panelController");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The content draws behind the system bars, which are then hidden; a swipe shows them only
        // briefly.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        Function2<Composer, Integer, Unit> content = MainActivityContent.mainContent(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ComposeView already sitting as the first child of the content container is reused with
        // new content instead of adding a second view.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;
        if (existingView != null) {
            // With no parent composition context, the view composes on its own rather than as a
            // child of another composition.
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            // register this activity as the owner of the decor view tree where none is set yet
            View decorView = getWindow().getDecorView();
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                // Sets the view model store owner, only when none is set.
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            // The view tree owners above are set before this attach, because Compose looks them up
            // on the view tree when the view is attached.
            setContentView(composeView, layoutParams);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlaybackFlags.resumeOnInterrupt.setValue(Boolean.TRUE);
        // Both "cerrada" and "fuera" become false each time the activity starts; apply writes
        // asynchronously.
        getSharedPreferences("salida_usuario", MODE_PRIVATE).edit().putBoolean("cerrada", false).putBoolean("fuera", false).apply();
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            // Request code 4242 and the flags match the application's alarm, so this replaces it
            // rather than adding one.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WatchdogReceiver.watchdogIntervalMs, PendingIntent.getBroadcast(this, 4242, new Intent(this, WatchdogReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Intent intent = new Intent(this, RadioPlayerService.class);
        try {
            startService(intent);
        } catch (IllegalStateException e) {
            // On API 26 and up the failed start is retried as a foreground service start; below 26 the
            // exception is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            }
        }
        // Panel sync is ensured on every start, paired with the request release in onStop.
        getPanelController().ensureSyncRunning();
    }

    @Override
    public final void onStop() {
        // resumeOnInterrupt stays false while the activity is stopped, reversing what onStart set.
        PlaybackFlags.resumeOnInterrupt.setValue(Boolean.FALSE);
        PowerManager powerManager = getSystemService(PowerManager.class);
        // With no PowerManager, the screen counts as interactive, so the flag is still written.
        boolean isInteractive = powerManager != null ? powerManager.isInteractive() : true;
        // A configuration change, such as a rotation, or a stop caused by the screen turning off
        // leaves "fuera" unchanged.
        if (!isChangingConfigurations() && isInteractive) {
            getSharedPreferences("salida_usuario", MODE_PRIVATE).edit().putBoolean("fuera", true).apply();
        }
        PanelController panelController = getPanelController();
        // Locking on the controller makes the update of requestCount and job atomic with respect
        // to other code that locks on it.
        synchronized (panelController) {
            // The count is clamped at 0. With requestCount 3 it becomes 2 and the job keeps
            // running; with 1 it becomes 0 and the job is cancelled; with 0 it stays 0, and a null
            // job is simply skipped.
            int remaining = Math.max(panelController.requestCount - 1, 0);
            panelController.requestCount = remaining;
            if (remaining <= 0) {
                Job job = panelController.job;
                if (job != null) {
                    job.cancel(null);
                }
                // Nulling the field keeps a cancelled job from being cancelled or held again.
                panelController.job = null;
            }
        }
        super.onStop();
    }
}
