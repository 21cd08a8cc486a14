/*
 * Supplies the font families and weights that TypographyTokens reads. Both families are the
 * sans-serif generic family, so text in either looks the same. The medium and normal weights are
 * kept as constants.
 */
package app.theme2;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

public abstract class FontTokens {

    public static final GenericFontFamily PlainFontFamily;
    public static final GenericFontFamily BrandFontFamily;
    public static final FontWeight MediumFontWeight;
    public static final FontWeight RegularFontWeight;

    static {

        PlainFontFamily = FontFamily.Companion.getSansSerif();
        BrandFontFamily = FontFamily.Companion.getSansSerif();

        FontWeight.Companion.getBold();
        MediumFontWeight = FontWeight.Companion.getMedium();
        RegularFontWeight = FontWeight.Companion.getNormal();

    }

}
