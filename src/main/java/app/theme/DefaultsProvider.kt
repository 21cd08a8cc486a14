/*
 * Acts as a zero-argument factory whose result depends on the index fixed at construction. The
 * companion holds one ready-made provider for each index from 0 to 4. Callers receive Any? and
 * must cast the result to the type their index produces.
 */
package app.theme

import app.theme.tokens.ColorTokens
import app.theme.tokens.ObjectDefaults

// Valores por defecto elegidos por índice; el 0 arma el esquema de colores a partir de los tokens.
class DefaultsProvider(private val index: Int) : () -> Any? {
    /**
     * Indexes 0, 2 and the fallback build a new object on every call; 3 returns the shared
     * ObjectDefaults.instance and 1 the constant true.
     */
    override fun invoke(): Any? =
        when (index) {
            // Arguments are positional, so their order must follow the ColorScheme constructor's
            // parameter order exactly.
            0 -> ColorScheme(
                ColorTokens.primary,
                ColorTokens.onPrimary,
                ColorTokens.primaryContainer,
                ColorTokens.onPrimaryContainer,
                ColorTokens.inversePrimary,
                ColorTokens.secondary,
                ColorTokens.onSecondary,
                ColorTokens.secondaryContainer,
                ColorTokens.onSecondaryContainer,
                ColorTokens.tertiary,
                ColorTokens.onTertiary,
                ColorTokens.tertiaryContainer,
                ColorTokens.onTertiaryContainer,
                ColorTokens.background,
                ColorTokens.onBackground,
                ColorTokens.surface,
                ColorTokens.onSurface,
                ColorTokens.surfaceVariant,
                ColorTokens.onSurfaceVariant,
                ColorTokens.primary,
                ColorTokens.inverseSurface,
                ColorTokens.inverseOnSurface,
                ColorTokens.error,
                ColorTokens.onError,
                ColorTokens.errorContainer,
                ColorTokens.onErrorContainer,
                ColorTokens.outline,
                ColorTokens.outlineVariant,
                ColorTokens.scrim,
                ColorTokens.surfaceBright,
                ColorTokens.surfaceContainer,
                ColorTokens.surfaceContainerHigh,
                ColorTokens.surfaceContainerHighest,
                ColorTokens.surfaceContainerLow,
                ColorTokens.surfaceContainerLowest,
                ColorTokens.surfaceDim,
            )
            1 -> true
            2 -> DefaultEmptyProvider()
            3 -> ObjectDefaults.instance
            else -> DefaultTextStyle()
        }

    /**
     * Any index outside 0 to 3, negative ones included, reaches the else branch;
     * defaultStyleProvider relies on that with index 4.
     */
    companion object {
        val themeDefaults: () -> Any? = DefaultsProvider(0)
        val trueProvider: () -> Any? = DefaultsProvider(1)
        val newComposerProvider: () -> Any? = DefaultsProvider(2)
        val constantProvider: () -> Any? = DefaultsProvider(3)
        val defaultStyleProvider: () -> Any? = DefaultsProvider(4)
    }
}
