/*
 * Declares the modifier-local key under which BringIntoViewResponder provides itself; its default
 * comes from DefaultRequesterFactory.INSTANCE.
 */
package app.scroll;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

public abstract class BringIntoViewLocal {
    public static final ProvidableModifierLocal bringIntoViewRequesterLocal = ModifierLocalKt.modifierLocalOf(DefaultRequesterFactory.INSTANCE);
}
