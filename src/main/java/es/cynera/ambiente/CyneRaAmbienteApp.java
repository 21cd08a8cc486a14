/*
 * On creation, the application starts a heap report coroutine, arms a one-shot watchdog alarm and
 * enqueues a unique periodic heartbeat job. It also supplies WorkManager's configuration through
 * Configuration.Provider, so workers are built by the injected HeartbeatWorkerFactory. That
 * factory must be set before WorkManager asks for its configuration, or getWorkerFactory throws.
 */
package es.cynera.ambiente;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import es.cynera.ambiente.background.HeartbeatWorker;
import es.cynera.ambiente.background.WatchdogReceiver;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import di.BaseApplication;

import app.heap.HeapMonitor;
import app.heap.HeapReportTask;

import worker.HeartbeatWorkerFactory;

import java.util.concurrent.TimeUnit;

@StabilityInferred(parameters = 0)
public final class CyneRaAmbienteApp extends BaseApplication implements Configuration.Provider {
    public static final int $stable = 8;
    public HeartbeatWorkerFactory workerFactory;
    private final HeapMonitor heapMonitor = new HeapMonitor();

    private final void enqueueHeartbeat() {
        // With UPDATE, existing work named ambiente_heartbeat is updated in place rather than
        // duplicated. The request repeats every 15 minutes and runs only while a network
        // connection is available.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("ambiente_heartbeat", ExistingPeriodicWorkPolicy.UPDATE, new PeriodicWorkRequest.Builder(HeartbeatWorker.class, 15L, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
    }

    @Override // androidx.work.Configuration.Provider
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(getWorkerFactory()).build();
    }

    public final HeartbeatWorkerFactory getWorkerFactory() {
        HeartbeatWorkerFactory heartbeatWorkerFactory = this.workerFactory;
        if (heartbeatWorkerFactory != null) {
            return heartbeatWorkerFactory;
        }
        // This call always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    @Override // di.BaseApplication
    public void onCreate() {
        super.onCreate();
        // launch returns at once, so onCreate does not wait for the heap report.
        BuildersKt.launch(this.heapMonitor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HeapReportTask());
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            // The alarm fires once after watchdogIntervalMs, even while the device is idle, and it
            // does not repeat.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WatchdogReceiver.watchdogIntervalMs, PendingIntent.getBroadcast(this, 4242, new Intent(this, WatchdogReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        enqueueHeartbeat();
    }

    public final void setWorkerFactory(HeartbeatWorkerFactory heartbeatWorkerFactory) {
        Intrinsics.checkNotNullParameter(heartbeatWorkerFactory, "<set-?>");
        this.workerFactory = heartbeatWorkerFactory;
    }
}
