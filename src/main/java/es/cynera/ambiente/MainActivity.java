package es.cynera.ambiente;

import app.ui.FrameEffect;

import app.viewtree.ContentRules;

import app.compat.Api26EdgeToEdge;
import app.compat.Api30EdgeToEdge;
import app.compat.Api30StatusBarStyler;
import app.compat.DecorViewHolder;
import app.compat.LegacyEdgeToEdge;
import app.compat.LegacyStatusBarStyler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;

import app.panel.PanelController;
import app.player.monitor.PlaybackFlags;
import app.ui2.LayoutDefaults;
import app.ui4.MainContentLambda;

import es.cynera.ambiente.audio.RadioPlayerService;
import es.cynera.ambiente.background.WatchdogReceiver;

import app.runtime.RuntimeSupport;

import app.jobs.JobHandle;

import di.BaseActivity;

import app.state.AppPanelState;

import app.functions.DrawBlock;

import app.insets.EdgeToEdgeController;

@StabilityInferred(parameters = 0)
public final class MainActivity extends BaseActivity {
    public static final int $stable = 0;
    public PanelController panelController;
    public AppPanelState appPanelState;
    /**
     * Volatile so a write from another thread is seen by the next key dispatch.
     */
    public volatile boolean keyForwardingDisabled;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        RuntimeSupport.checkNotNullParameter(event, "event");
        // the registered key handler may consume the event before the default dispatch
        if (!keyForwardingDisabled) {
            DrawBlock keyEventHandler = FrameEffect.keyEventHandler;
            // A handler returning true consumes the event and the default dispatch is skipped.
            if (keyEventHandler != null && (Boolean) keyEventHandler.invoke(event)) {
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
        // The helper always throws; the throw below is never reached and only ends the method
        // without a value.
        RuntimeSupport.throwUninitializedPropertyAccessException("panelController");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 128 is FLAG_KEEP_SCREEN_ON, keeping the display on while this activity is shown.
        getWindow().addFlags(128);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            Api30StatusBarStyler.setLightStatusBars(window, false);
        } else {
            LegacyStatusBarStyler.setLightStatusBars(window, false);
        }
        Window controllerWindow = getWindow();
        DecorViewHolder decorViewHolder = new DecorViewHolder(getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        EdgeToEdgeController controller;
        // API 30 and up, 26 to 29, and below 26 each get their own controller.
        if (sdkInt >= 30) {
            controller = new Api30EdgeToEdge(controllerWindow, decorViewHolder);
        } else if (sdkInt >= 26) {
            controller = new Api26EdgeToEdge(controllerWindow, decorViewHolder);
        } else {
            controller = new LegacyEdgeToEdge(controllerWindow, decorViewHolder);
        }
        controller.hideSystemBars();
        controller.applySystemBarsBehavior();
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(986634082, true, new MainContentLambda(this, 1));
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.contentLayoutParams;
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        // A ComposeView already in the content frame gets the new content instead of a second view
        // being added.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            // register this activity as the owner of the decor view tree where none is set yet
            View decorView = getWindow().getDecorView();
            if (ContentRules.getLifecycleOwner(decorView) == null) {
                ContentRules.setLifecycleOwner(decorView, this);
            }
            if (ContentRules.getViewModelStoreOwner(decorView) == null) {
                // Sets the view model store owner by tag, only when none is set.
                decorView.setTag(2131427674, this);
            }
            if (ContentRules.getSavedStateRegistryOwner(decorView) == null) {
                ContentRules.setSavedStateRegistryOwner(decorView, this);
            }
            setContentView(composeView, LayoutDefaults.contentLayoutParams);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlaybackFlags.resumeOnInterrupt.setValue(Boolean.TRUE);
        // Clears both exit flags on start; onStop sets "fuera" back to true.
        getSharedPreferences("salida_usuario", 0).edit().putBoolean("cerrada", false).putBoolean("fuera", false).apply();
        AlarmManager alarmManager = (AlarmManager) getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP; the flags are FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE. Request
            // code 4242 matches the application's alarm, so this replaces it rather than adding
            // one.
            alarmManager.setAndAllowWhileIdle(0, System.currentTimeMillis() + WatchdogReceiver.watchdogIntervalMs, PendingIntent.getBroadcast(this, 4242, new Intent(this, WatchdogReceiver.class), 201326592));
        }
        Intent intent = new Intent(this, RadioPlayerService.class);
        try {
            startService(intent);
        } catch (IllegalStateException e) {
            // On API 26 and up the failed start goes to a.n; below 26 the exception is swallowed.
            if (Build.VERSION.SDK_INT >= 26) {
                androidx.media3.exoplayer.a.n(this, intent);
            }
        }
        getPanelController().ensureSyncRunning();
    }

    @Override
    public final void onStop() {
        PlaybackFlags.resumeOnInterrupt.setValue(Boolean.FALSE);
        PowerManager powerManager = (PowerManager) getSystemService(PowerManager.class);
        // Without a PowerManager the screen counts as on.
        boolean isInteractive = powerManager != null ? powerManager.isInteractive() : true;
        // Only a real stop with the screen on marks the user as away; rotation and screen-off do
        // not.
        if (!isChangingConfigurations() && isInteractive) {
            getSharedPreferences("salida_usuario", 0).edit().putBoolean("fuera", true).apply();
        }
        PanelController panelController = getPanelController();
        // The lock on the controller guards requestCount and job together.
        synchronized (panelController) {
            // Clamped at 0 so extra stops cannot go negative; from 1 or 0 the count ends at 0 and
            // the job is cancelled.
            int coerceAtLeast = Math.max(panelController.requestCount - 1, 0);
            panelController.requestCount = coerceAtLeast;
            if (coerceAtLeast <= 0) {
                JobHandle job = panelController.job;
                if (job != null) {
                    job.cancel(null);
                }
                panelController.job = null;
            }
        }
        super.onStop();
    }
}
