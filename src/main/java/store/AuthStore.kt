/*
 * Keeps the panel token in memory and mirrors every change into the "panel" preferences; reads go
 * through the volatile field without locking, while writes are synchronized.
 */
package store

import android.content.Context

/** Token del panel, guardado en las preferencias "panel". */
class AuthStore(context: Context) {
    private val prefs = context.getSharedPreferences("panel", Context.MODE_PRIVATE)

    @JvmField
    @Volatile
    var token: String? = prefs.getString(KEY, null)

    fun load() {
        token = prefs.getString(KEY, null)
    }

    @Synchronized
    fun save(token: String) {
        this.token = token
        prefs.edit().putString(KEY, token).apply()
    }

    @Synchronized
    fun clear() {
        token = null
        prefs.edit().remove(KEY).apply()
    }

    /** Borra el token sólo si sigue siendo [token]. */
    @Synchronized
    fun clearIfMatches(token: String?) {
        // Runs under the same lock as save. If the caller failed with "t1" while another thread
        // saved "t2", this call leaves "t2" in place.
        if (this.token == token) clear()
    }

    private companion object {
        const val KEY = "token"
    }
}
