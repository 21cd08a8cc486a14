/*
 * Layout modifier node that measures its child under constraints relaxed according to sizeMode and
 * unbounded. It then reports a size, and a SizePlacement, built from the child's size and the
 * incoming bounds. Intrinsic measurements are handed to LayoutModifierNode helpers.
 */
package app.layoutbox;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

public final class SizeModifierNode extends Modifier.Node implements LayoutModifierNode {

    /**
     * A value of 1 keeps the width constraints and 2 keeps the height constraints. On the other
     * axis, and on both axes for any other value, the minimum drops to 0.
     */
    public int sizeMode;
    /**
     * When true, any axis not kept by sizeMode gets Integer.MAX_VALUE as its maximum; when false,
     * every maximum stays as given.
     */
    public boolean unbounded;
    public V1.e_2 content;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.a(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.b(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
        int minWidth = this.sizeMode == 1 ? Constraints.getMinWidth_impl(constraints) : 0;
        int minHeight = this.sizeMode == 2 ? Constraints.getMinHeight_impl(constraints) : 0;
        // Example: sizeMode 2 with unbounded true, incoming width 0..300 and height 50..200 gives
        // the child width 0..Integer.MAX_VALUE and height 50..200.
        Placeable placeable = measurable.measure_BRTryo0(ConstraintsKt.Constraints(
                minWidth,
                (this.sizeMode == 1 || !this.unbounded) ? Constraints.getMaxWidth_impl(constraints) : Integer.MAX_VALUE,
                minHeight,
                (this.sizeMode == 2 || !this.unbounded) ? Constraints.getMaxHeight_impl(constraints) : Integer.MAX_VALUE));
        // The reported size is derived from the child's measured size and the incoming min and
        // max, not from the relaxed constraints.
        int placeableWidth = f1.c_2.P(placeable.getWidth(), Constraints.getMinWidth_impl(constraints), Constraints.getMaxWidth_impl(constraints));
        int placeableHeight = f1.c_2.P(placeable.getHeight(), Constraints.getMinHeight_impl(constraints), Constraints.getMaxHeight_impl(constraints));
        return MeasureScope.q(scope, placeableWidth, placeableHeight, null, new SizePlacement(this, placeableWidth, placeable, placeableHeight, scope), 4, null);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.c(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.d(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }
}
