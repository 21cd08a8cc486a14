package es.cynera.ambiente.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import time.DurationUtil;
import time.ScreenUpdater;

import es.cynera.ambiente.MainActivity;

import f1.c_2;

import receiver.CartelUpdateScopeLambda;

/**
 * Vigía periódico: en cada tick, si el usuario no dejó la app a propósito
 * (flag "cerrada" = false), trae MainActivity al frente y reprograma la
 * alarma para dentro de 30 min.
 */
@StabilityInferred(parameters = 1)
public final class WatchdogReceiver extends BroadcastReceiver {

    public static final CartelUpdateScopeLambda Companion = new CartelUpdateScopeLambda();
    public static final long watchdogIntervalMs;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        c_2.A(context, "context");
        // Salida voluntaria en pantalla: respetar el abandono y dejar la alarma
        // dormida.
        if (context.getSharedPreferences("salida_usuario", 0).getBoolean("cerrada", false)) {
            Log.i("WatchdogReceiver", "Watchdog tick — la app se dejó a propósito: no se trae al frente");
            // Returning here also skips the reschedule below. The chain stays stopped until
            // BootReceiver sets a new alarm.
            return;
        }
        Log.i("WatchdogReceiver", "Watchdog tick — trayendo MainActivity al frente");
        // Traer MainActivity al frente.
        Intent launchIntent = new Intent(context, (Class<?>) MainActivity.class);
        // 268566528 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
        // MainActivity is moved to the front rather than stacked again.
        launchIntent.setFlags(268566528);
        try {
            context.startActivity(launchIntent);
        } catch (Throwable error) {
            Log.w("WatchdogReceiver", "Watchdog no pudo lanzar MainActivity", error);
        }
        // Reprogramar la siguiente vuelta de la cadena.
        Companion.getClass();
        // The alarm is rescheduled even when the launch above failed, so one refused launch does
        // not end the chain. It reuses request code 4242, so a new alarm replaces the pending one.
        long triggerAt = System.currentTimeMillis() + watchdogIntervalMs;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.setAndAllowWhileIdle(0, triggerAt, PendingIntent.getBroadcast(context, 4242, new Intent(context, (Class<?>) WatchdogReceiver.class), 201326592));
        }
    }

    static {
        int initMarker = DurationUtil.initMarker;
        // Computed once at class load: 30 minutes, which is 1,800,000 ms.
        watchdogIntervalMs = DurationUtil.toMillis(c_2.o1(30, ScreenUpdater.MINUTES));
    }

}
