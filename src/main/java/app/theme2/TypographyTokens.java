/*
 * Defines text style tokens for fifteen roles, each with a font family, a size, a line height, a
 * letter tracking and a weight. Sizes, line heights and tracking are TextUnit values packed into
 * longs and created with getSp. Families and weights start from FontTokens, and most later roles
 * copy an earlier role's value. The class therefore relies on static fields initializing from top
 * to bottom, with the static block running in its place between HeadlineLargeLineHeight and
 * HeadlineLargeWeight.
 */
package app.theme2;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypographyTokens {
    public static final GenericFontFamily DisplayLargeFamily = FontTokens.BrandFontFamily;
    /**
     * Display sizes are 24, 20 and 16 sp, smaller than every Headline and Title size.
     */
    public static final long DisplayLargeSize = TextUnitKt.getSp(24.0d);
    /**
     * getSp with an int and getSp with a double both yield sp values. Line heights use whole
     * numbers.
     */
    public static final long DisplayLargeLineHeight = TextUnitKt.getSp(16);
    public static final long DisplayLargeTracking = TextUnitKt.getSp(0.5d);
    public static final FontWeight DisplayLargeWeight = FontTokens.RegularFontWeight;
    /**
     * Qualified references to this class's own fields compile even ahead of their declaration, so
     * order matters. A field moved below a field that reads it would be read as null.
     */
    public static final GenericFontFamily DisplayMediumFamily = TypographyTokens.DisplayLargeFamily;
    public static final long DisplayMediumSize = TextUnitKt.getSp(20.0d);
    public static final long DisplayMediumLineHeight = TextUnitKt.getSp(14);
    public static final long DisplayMediumTracking = TextUnitKt.getSp(0.2d);
    public static final FontWeight DisplayMediumWeight = TypographyTokens.DisplayLargeWeight;
    public static final GenericFontFamily DisplaySmallFamily = TypographyTokens.DisplayMediumFamily;
    public static final long DisplaySmallSize = TextUnitKt.getSp(16.0d);
    public static final long DisplaySmallLineHeight = TextUnitKt.getSp(12);
    public static final long DisplaySmallTracking = TextUnitKt.getSp(0.2d);
    public static final FontWeight DisplaySmallWeight = TypographyTokens.DisplayMediumWeight;
    public static final GenericFontFamily HeadlineLargeFamily = FontTokens.PlainFontFamily;
    public static final long HeadlineLargeSize = TextUnitKt.getSp(64.0d);
    public static final long HeadlineLargeLineHeight = TextUnitKt.getSp(57);
    public static final long HeadlineLargeTracking;

    static {
        // Negated 0.2sp
        long sp = TextUnitKt.getSp(0.2d);
        TextUnitKt.checkArithmetic__R2X_6o(sp);
        HeadlineLargeTracking = TextUnitKt.pack(TextUnit.getRawType_impl(sp), -TextUnit.getValue_impl(sp));
    }

    public static final FontWeight HeadlineLargeWeight = TypographyTokens.DisplaySmallWeight;
    public static final GenericFontFamily HeadlineMediumFamily = TypographyTokens.HeadlineLargeFamily;
    public static final long HeadlineMediumSize = TextUnitKt.getSp(52.0d);
    public static final long HeadlineMediumLineHeight = TextUnitKt.getSp(45);
    public static final long HeadlineMediumTracking = TextUnitKt.getSp(0.0d);
    public static final FontWeight HeadlineMediumWeight = TypographyTokens.HeadlineLargeWeight;
    public static final GenericFontFamily HeadlineSmallFamily = TypographyTokens.HeadlineMediumFamily;
    public static final long HeadlineSmallSize = TextUnitKt.getSp(44.0d);
    public static final long HeadlineSmallLineHeight = TextUnitKt.getSp(36);
    public static final long HeadlineSmallTracking = TextUnitKt.getSp(0.0d);
    public static final FontWeight HeadlineSmallWeight = TypographyTokens.HeadlineMediumWeight;
    public static final GenericFontFamily TitleLargeFamily = TypographyTokens.HeadlineSmallFamily;
    public static final long TitleLargeSize = TextUnitKt.getSp(40.0d);
    public static final long TitleLargeLineHeight = TextUnitKt.getSp(32);
    public static final long TitleLargeTracking = TextUnitKt.getSp(0.0d);
    public static final FontWeight TitleLargeWeight = TypographyTokens.HeadlineSmallWeight;
    public static final GenericFontFamily TitleMediumFamily = TypographyTokens.TitleLargeFamily;
    public static final long TitleMediumSize = TextUnitKt.getSp(36.0d);
    public static final long TitleMediumLineHeight = TextUnitKt.getSp(28);
    public static final long TitleMediumTracking = TextUnitKt.getSp(0.0d);
    public static final FontWeight TitleMediumWeight = TypographyTokens.TitleLargeWeight;
    public static final GenericFontFamily TitleSmallFamily = TypographyTokens.TitleMediumFamily;
    public static final long TitleSmallSize = TextUnitKt.getSp(32.0d);
    public static final long TitleSmallLineHeight = TextUnitKt.getSp(24);
    public static final long TitleSmallTracking = TextUnitKt.getSp(0.0d);
    public static final FontWeight TitleSmallWeight = TypographyTokens.TitleMediumWeight;
    /**
     * Follows DisplaySmallFamily, which leads back through the Display chain to BrandFontFamily.
     * The Headline and Title families lead to PlainFontFamily instead. Both are sans-serif in
     * FontTokens, so either chain renders the same.
     */
    public static final GenericFontFamily BodyLargeFamily = TypographyTokens.DisplaySmallFamily;
    public static final long BodyLargeSize = TextUnitKt.getSp(20.0d);
    public static final long BodyLargeLineHeight = TextUnitKt.getSp(14);
    public static final long BodyLargeTracking = TextUnitKt.getSp(0.1d);
    /**
     * Body roles switch to MediumFontWeight, while Display through Title keep RegularFontWeight
     * through the chain of copied weights.
     */
    public static final FontWeight BodyLargeWeight = FontTokens.MediumFontWeight;
    public static final GenericFontFamily BodyMediumFamily = TypographyTokens.BodyLargeFamily;
    public static final long BodyMediumSize = TextUnitKt.getSp(16.0d);
    public static final long BodyMediumLineHeight = TextUnitKt.getSp(12);
    public static final long BodyMediumTracking = TextUnitKt.getSp(0.5d);
    public static final FontWeight BodyMediumWeight = TypographyTokens.BodyLargeWeight;
    public static final GenericFontFamily BodySmallFamily = TypographyTokens.BodyMediumFamily;
    public static final long BodySmallSize = TextUnitKt.getSp(16.0d);
    public static final long BodySmallLineHeight = TextUnitKt.getSp(11);
    public static final long BodySmallTracking = TextUnitKt.getSp(0.5d);
    public static final FontWeight BodySmallWeight = TypographyTokens.BodyMediumWeight;
    /**
     * LabelLarge takes its family and weight from TitleSmall, which lead to PlainFontFamily and
     * RegularFontWeight. LabelMedium and LabelSmall copy BodySmall instead, which leads to
     * BrandFontFamily and MediumFontWeight.
     */
    public static final GenericFontFamily LabelLargeFamily = TypographyTokens.TitleSmallFamily;
    public static final long LabelLargeSize = TextUnitKt.getSp(28.0d);
    public static final long LabelLargeLineHeight = TextUnitKt.getSp(22);
    public static final long LabelLargeTracking = TextUnitKt.getSp(0.0d);
    public static final FontWeight LabelLargeWeight = TypographyTokens.TitleSmallWeight;
    public static final GenericFontFamily LabelMediumFamily = TypographyTokens.BodySmallFamily;
    public static final long LabelMediumSize = TextUnitKt.getSp(24.0d);
    public static final long LabelMediumLineHeight = TextUnitKt.getSp(16);
    public static final long LabelMediumTracking = TextUnitKt.getSp(0.2d);
    public static final FontWeight LabelMediumWeight = TypographyTokens.BodySmallWeight;
    public static final GenericFontFamily LabelSmallFamily = TypographyTokens.LabelMediumFamily;
    public static final long LabelSmallSize = TextUnitKt.getSp(20.0d);
    public static final long LabelSmallLineHeight = TextUnitKt.getSp(14);
    public static final long LabelSmallTracking = TextUnitKt.getSp(0.1d);
    public static final FontWeight LabelSmallWeight = TypographyTokens.LabelMediumWeight;
}
