package app.util

import android.content.Context
import android.provider.Settings

/** Permisos de los que depende que la tele vuelva sola a la app. */
object ContentRules {
    /**
     * Operación de AppOps que consulta el aviso de autoarranque: la de ejecutarse en segundo
     * plano. Una que el sistema no conozca hace fallar la consulta, con lo que se muestra el aviso
     * del permiso de superposición.
     */
    const val AUTOSTART_OP = "android:run_in_background"

    /** Sin «Mostrar sobre otras apps» la app no puede ponerse delante tras un arranque. */
    @JvmStatic
    fun hasAutostartPermissions(context: Context): Boolean = Settings.canDrawOverlays(context)
}
