/*
 * Builds the shape constants once, at class initialization. Five come from ShapeDefaults.rounded
 * with a dp value, one is a PathShape over ShapeConstants.ExtraSmallCorner, and one is Compose's
 * shared rectangle. The radii don't follow the size names: SmallShape passes 28 dp, MediumShape
 * 16, LargeShape 12, ButtonShape 8 and Corner4Shape 4.
 */
package app.theme2;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import app.shape.PathShape;
import app.shape.RoundedShape;
import app.shape.ShapeDefaults;

@SuppressWarnings("unused")
public abstract class ShapeTokens {

    public static final PathShape ExtraSmallShape = new PathShape(ShapeConstants.ExtraSmallCorner);
    public static final RoundedShape Corner4Shape;
    public static final RoundedShape SmallShape;
    public static final RoundedShape MediumShape;
    public static final RoundedShape LargeShape;
    public static final Shape RectangleShape = RectangleShapeKt.getRectangleShape();
    public static final RoundedShape ButtonShape;

    static {

        // Dp.constructor_impl wraps the float as a Dp with no unit conversion, so 28.0f means 28
        // dp.
        SmallShape = ShapeDefaults.rounded(Dp.constructor_impl(28.0f));

        Dp.constructor_impl(28.0f);
        Dp.constructor_impl(28.0f);
        Dp.constructor_impl(0.0f);
        Dp.constructor_impl(0.0f);

        Corner4Shape = ShapeDefaults.rounded(Dp.constructor_impl(4.0f));

        Dp.constructor_impl(4.0f);
        Dp.constructor_impl(4.0f);
        Dp.constructor_impl(0.0f);
        Dp.constructor_impl(0.0f);

        MediumShape = ShapeDefaults.rounded(Dp.constructor_impl(16.0f));

        Dp.constructor_impl(0.0f);
        Dp.constructor_impl(16.0f);
        Dp.constructor_impl(16.0f);
        Dp.constructor_impl(0.0f);
        Dp.constructor_impl(16.0f);
        Dp.constructor_impl(16.0f);
        Dp.constructor_impl(0.0f);
        Dp.constructor_impl(0.0f);

        LargeShape = ShapeDefaults.rounded(Dp.constructor_impl(12.0f));
        ButtonShape = ShapeDefaults.rounded(Dp.constructor_impl(8.0f));

    }


}
