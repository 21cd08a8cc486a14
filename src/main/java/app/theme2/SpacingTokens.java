/*
 * ZeroSpacing is the only value kept. It is 0 dp, stored as the raw float that Compose's Dp value
 * class wraps.
 */
package app.theme2;

import androidx.compose.ui.unit.Dp;

@SuppressWarnings("unused")
public abstract class SpacingTokens {

    public static final float ZeroSpacing = Dp.constructor_impl(0.0f);

    static {
        Dp.constructor_impl(1.0f);
        Dp.constructor_impl(3.0f);
        Dp.constructor_impl(6.0f);
        Dp.constructor_impl(8.0f);
        Dp.constructor_impl(12.0f);
    }

}
