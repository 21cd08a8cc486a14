/*
 * Keeps MainActivity in front through a chain of self-rearming alarms: each broadcast checks the
 * user-exit preference and, when it is not set, starts the activity and arms the next alarm aimed
 * at this same receiver. Every tick must reschedule, because the receiver holds no timer of its
 * own.
 */
package es.cynera.ambiente.background

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import kotlin.time.Duration.Companion.minutes

import es.cynera.ambiente.MainActivity

/**
 * Vigía periódico: en cada tick, si el usuario no dejó la app a propósito
 * (flag "cerrada" = false), trae MainActivity al frente y reprograma la
 * alarma para dentro de 30 min.
 */
class WatchdogReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Salida voluntaria en pantalla: respetar el abandono y dejar la alarma
        // dormida.
        if (context.getSharedPreferences("salida_usuario", Context.MODE_PRIVATE).getBoolean("cerrada", false)) {
            Log.i("WatchdogReceiver", "Watchdog tick — la app se dejó a propósito: no se trae al frente")
            // Returning here also skips the reschedule below. The chain stays stopped until
            // BootReceiver sets a new alarm.
            return
        }
        Log.i("WatchdogReceiver", "Watchdog tick — trayendo MainActivity al frente")
        // Traer MainActivity al frente.
        val launchIntent = Intent(context, MainActivity::class.java)
        // FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing MainActivity to the front rather than
        // stacking it again.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Launching from a receiver's context needs FLAG_ACTIVITY_NEW_TASK; any Throwable is
        // caught and logged so control still reaches the rescheduling.
        try {
            context.startActivity(launchIntent)
        } catch (error: Throwable) {
            Log.w("WatchdogReceiver", "Watchdog no pudo lanzar MainActivity", error)
        }
        // Reprogramar la siguiente vuelta de la cadena.
        // The alarm is rescheduled even when the launch above failed, so one refused launch does
        // not end the chain. It reuses request code 4242, so a new alarm replaces the pending one.
        val triggerAt = System.currentTimeMillis() + watchdogIntervalMs
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        // Without an AlarmManager nothing is armed, and the chain stops here.
        if (alarmManager != null) {
            // setAndAllowWhileIdle may fire during Doze, but the system is free to delay it; the
            // explicit intent carries no extras, and onReceive never reads it.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, PendingIntent.getBroadcast(context, 4242, Intent(context, WatchdogReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    companion object {
        // Computed once at class load: 30 minutes, which is 1,800,000 ms.
        @JvmField
        val watchdogIntervalMs: Long = 30.minutes.inWholeMilliseconds
    }

}
