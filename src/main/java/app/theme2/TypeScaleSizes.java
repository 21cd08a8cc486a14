/*
 * Mirrors the type-scale values as long constants: one size for each of fifteen roles, and line
 * heights for most of them. Nearly every field copies the same-named field of TypeScaleValues. The
 * copies are static fields, so their values are fixed once this class initializes.
 */
package app.theme2;

public abstract class TypeScaleSizes {
    public static final long DisplayLargeSize = TypeScaleValues.DisplayLargeSize;
    public static final long DisplayMediumSize = TypeScaleValues.DisplayMediumSize;
    public static final long DisplaySmallSize = TypeScaleValues.DisplaySmallSize;
    public static final long HeadlineLargeSize = TypeScaleValues.HeadlineLargeSize;
    public static final long HeadlineMediumSize = TypeScaleValues.HeadlineMediumSize;
    public static final long HeadlineSmallSize = TypeScaleValues.HeadlineSmallSize;
    public static final long TitleLargeSize = TypeScaleValues.TitleLargeSize;
    public static final long TitleMediumSize = TypeScaleValues.TitleMediumSize;
    public static final long TitleSmallSize = TypeScaleValues.TitleSmallSize;
    public static final long BodyLargeSize = TypeScaleValues.BodyLargeSize;
    public static final long BodyMediumSize = TypeScaleValues.BodyMediumSize;
    public static final long BodySmallSize = TypeScaleValues.BodySmallSize;
    public static final long LabelLargeSize = TypeScaleValues.LabelLargeSize;
    /**
     * Reads this class's TitleLargeSize, declared above, so it holds the same value as
     * TypeScaleValues.TitleLargeSize rather than a separate label entry.
     */
    public static final long LabelMediumSize = TypeScaleSizes.TitleLargeSize;
    public static final long LabelSmallSize = TypeScaleValues.LabelSmallSize;
    public static final long DisplayLargeLineHeight = TypeScaleValues.DisplayLargeLineHeight;
    public static final long DisplayMediumLineHeight = TypeScaleValues.DisplayMediumLineHeight;
    public static final long DisplaySmallLineHeight = TypeScaleValues.DisplaySmallLineHeight;
    public static final long HeadlineLargeLineHeight = TypeScaleValues.HeadlineLargeLineHeight;
    public static final long HeadlineMediumLineHeight = TypeScaleValues.HeadlineMediumLineHeight;
    public static final long HeadlineSmallLineHeight = TypeScaleValues.HeadlineSmallLineHeight;
    public static final long TitleLargeLineHeight = TypeScaleValues.TitleLargeLineHeight;
    public static final long TitleMediumLineHeight = TypeScaleValues.TitleMediumLineHeight;
    public static final long TitleSmallLineHeight = TypeScaleValues.TitleSmallLineHeight;
    /**
     * Reads this class's DisplayLargeSize, declared above, so it equals
     * TypeScaleValues.DisplayLargeSize rather than a line-height entry of its own.
     */
    public static final long BodyLargeLineHeight = TypeScaleSizes.DisplayLargeSize;
    public static final long BodyMediumLineHeight = TypeScaleValues.BodyMediumLineHeight;
    public static final long BodySmallLineHeight = TypeScaleValues.BodySmallLineHeight;
    public static final long LabelLargeLineHeight = TypeScaleValues.LabelLargeLineHeight;
}
