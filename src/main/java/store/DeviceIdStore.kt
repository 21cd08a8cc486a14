/*
 * Hands out one random UUID, created on the first call and reused afterwards.
 */
package store

import android.content.Context
import java.util.UUID

/** Identificador estable del dispositivo, creado la primera vez y guardado en preferencias. */
class DeviceIdStore(context: Context) {
    private val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)

    /**
     * Synchronized so two first calls cannot generate different ids; apply() updates the in-memory
     * value at once.
     */
    @Synchronized
    fun get(): String =
        prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
}
