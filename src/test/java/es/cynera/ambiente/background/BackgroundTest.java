/*
 * Checks the app's background entry points under Robolectric: the periodic heartbeat work and its
 * calls to the panel, the boot and package-replaced broadcasts, and the watchdog alarm. The
 * broadcast and alarm tests deliver their intent, drain the main looper so the receiver runs, and
 * then read which activity was started, if any. Two flags in the salida_usuario preferences keep
 * the app from being brought back.
 */
package es.cynera.ambiente.background;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import es.cynera.ambiente.CyneRaAmbienteApp;
import es.cynera.ambiente.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * Robolectric creates a fresh Application for each test, so preferences and scheduled alarms
     * do not carry over from one test to the next.
     */
    private final CyneRaAmbienteApp app = ApplicationProvider.getApplicationContext();

    @Test
    public void heartbeatWorkIsEnqueuedAtStartAndReportsToThePanel() throws Exception {
        MockWebServer panel = new MockWebServer();
        panel.enqueue(new MockResponse().setBody("{\"token\":\"t1\",\"paired\":true}"));
        // Two replies, served in order: the register call gets the token t1, and the heartbeat
        // call gets the second reply.
        panel.enqueue(new MockResponse().setBody("{\"paired\":true}"));
        System.setProperty("ambiente.panelUrl", panel.url("/").toString());
        app.getSharedPreferences("modo", Context.MODE_PRIVATE).edit().putString("modo", "NEGOCIO").commit();
        // The synchronous executor runs work on the calling thread, and the app's own worker
        // factory builds the workers.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setWorkerFactory(app.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        // The Application's start again, now with the test WorkManager in place.
        app.onCreate();

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ambiente_heartbeat").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        // Periodic work runs only once the test driver marks both its constraints and its period
        // delay as met; with the synchronous executor it then runs before these calls return.
        driver.setAllConstraintsMet(work.get(0).getId());
        driver.setPeriodDelayMet(work.get(0).getId());

        // Registration comes first, and the heartbeat carries the token from the register reply as
        // a Bearer header.
        assertEquals("/api/device/v1/register", panel.takeRequest(10, TimeUnit.SECONDS).getPath());
        RecordedRequest heartbeat = panel.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/device/v1/heartbeat", heartbeat.getPath());
        assertEquals("Bearer t1", heartbeat.getHeader("Authorization"));
        panel.shutdown();
    }

    @Test
    public void bootStartsMainActivity() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the receiver, which is dispatched on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateWithTheAppOffScreenDoesNotStartIt() {
        app.getSharedPreferences("salida_usuario", Context.MODE_PRIVATE).edit().putBoolean("fuera", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void watchdogAlarmBringsMainActivityToTheFront() throws Exception {
        // This is the alarm scheduled as the app started; sending its PendingIntent does what the
        // alarm would do when it goes off.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchdogAlarmLeavesAClosedAppClosed() throws Exception {
        // With cerrada set, firing the same alarm starts no activity, while the fuera flag above
        // only affects the package-replaced broadcast.
        app.getSharedPreferences("salida_usuario", Context.MODE_PRIVATE).edit().putBoolean("cerrada", true).commit();
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
