/*
 * Reads the stored mode name once, at construction, and exposes it as a flow that callers update
 * through modeState; nothing here writes the preference back.
 */
package mode

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Modo elegido (preferencia "modo"); null hasta que se elige. */
class AppPanelState(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("modo", Context.MODE_PRIVATE)

    /**
     * Matching is exact on the enum name, so a stored "casa" or an unknown name gives null.
     */
    val modeState = MutableStateFlow(
        prefs.getString("modo", null)?.let { name -> PanelMode.entries.firstOrNull { it.name == name } }
    )

    @JvmField
    val mode: StateFlow<PanelMode?> = modeState
}
