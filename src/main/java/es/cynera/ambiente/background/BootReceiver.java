package es.cynera.ambiente.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import es.cynera.ambiente.MainActivity;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Arranca la app sola tras:
 *  - un reinicio/encendido del dispositivo (BOOT_COMPLETED, QUICKBOOT)
 *  - una actualización de la app (MY_PACKAGE_REPLACED).
 *
 * Si el usuario cerró la app a propósito (flag "cerrada"), no la abre sola.
 * Tras lanzar MainActivity programa el WatchdogReceiver para dentro de 20 s.
 */
@StabilityInferred(parameters = 1)
public final class BootReceiver extends BroadcastReceiver {
    /**
     * The QUICKBOOT actions come from devices that fast-boot without sending BOOT_COMPLETED.
     */
    public static final Set bootActions = SetsKt.setOf("android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON");

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (!bootActions.contains(action)) {
                    return;
                }
                // After an app update the flags are left as they are. Only a real boot clears
                // "fuera", which MainActivity sets when the user leaves the screen; an update
                // with the app off screen does not bring it back.
                if (Intrinsics.areEqual(action, "android.intent.action.MY_PACKAGE_REPLACED")) {
                    if (context.getSharedPreferences("salida_usuario", Context.MODE_PRIVATE).getBoolean("fuera", false)) {
                        Log.i("BootReceiver", "Actualizada con la app fuera de pantalla: no se abre sola");
                        return;
                    }
                } else {
                    // A deliberate close ("cerrada") survives reboots. Nothing is launched and no
                    // watchdog alarm is set.
                    if (context.getSharedPreferences("salida_usuario", Context.MODE_PRIVATE).getBoolean("cerrada", false)) {
                        Log.i("BootReceiver", "Encendido con la app cerrada a propósito: no se abre sola");
                        return;
                    }
                    context.getSharedPreferences("salida_usuario", Context.MODE_PRIVATE).edit().putBoolean("cerrada", false).putBoolean("fuera", false).apply();
                }
                Log.i("BootReceiver", "Boot detected (" + action + ") — autoarrancando Emisora Demo");
                Intent launchIntent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed when starting from a receiver.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The system may refuse a background launch. The failure is caught so that the
                // watchdog alarm below is still set.
                try {
                    context.startActivity(launchIntent);
                } catch (Throwable error) {
                    Log.w("BootReceiver", "No se pudo arrancar MainActivity desde BootReceiver", error);
                }
                long triggerAt = System.currentTimeMillis() + 20000;
                AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
                if (alarmManager != null) {
                    // Request code 4242 and the flags (FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT) match
                    // WatchdogReceiver, so this replaces any pending watchdog alarm instead of
                    // adding a second one. setAndAllowWhileIdle still fires
                    // in Doze, possibly later than requested.
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, PendingIntent.getBroadcast(context, 4242, new Intent(context, WatchdogReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            }
        }
    }
}
