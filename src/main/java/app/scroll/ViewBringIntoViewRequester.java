/*
 * Requester that goes through the Android view system: it reads the host View from the node's
 * LocalView, shifts the requested rectangle into root coordinates and calls
 * requestRectangleOnScreen. It does its work at once and never suspends.
 */
package app.scroll;

import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ViewBringIntoViewRequester implements BringIntoViewRequester {
    public final CompositionLocalConsumerModifierNode node;

    public ViewBringIntoViewRequester(CompositionLocalConsumerModifierNode compositionLocalConsumerModifierNode) {
        this.node = compositionLocalConsumerModifierNode;
    }

    // Asks the hosting view to show the rectangle, moved into root coordinates.
    @Override
    public final Object bringChildIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Continuation<? super Unit> continuation) {
        // The node must be attached for currentValueOf to resolve LocalView, which this cast
        // expects to be a View.
        View view = (View) CompositionLocalConsumerModifierNodeKt.currentValueOf(this.node, AndroidCompositionLocals_androidKt.getLocalView());
        long positionInRoot = LayoutCoordinatesKt.positionInRoot(layoutCoordinates);
        Rect bounds = function0.invoke();
        // A provider returning null leaves targetRect null, so no request is made and Unit is
        // still returned.
        Rect targetRect = bounds != null ? bounds.translate_k_4lQ0M(positionInRoot) : null;
        if (targetRect != null) {
            // The float edges are cast to int, which truncates toward zero, so a left of 10.7
            // becomes 10; false asks for a non-immediate scroll.
            view.requestRectangleOnScreen(new android.graphics.Rect((int) targetRect.getLeft(), (int) targetRect.getTop(), (int) targetRect.getRight(), (int) targetRect.getBottom()), false);
        }
        return Unit.INSTANCE;
    }
}
