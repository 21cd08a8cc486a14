/*
 * Node that publishes itself under BringIntoViewLocal's key so that descendants can reach it as
 * their requester. bringChildIntoView wraps the request in a BringIntoViewRectContinuation and
 * hands it to A1.s_2.f0. access$computeTargetRect maps a child's rectangle into this node's own
 * coordinates and yields null when either side is detached or the provider gives no rectangle.
 */
package app.scroll;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.modifier.ModifierLocalMap;
import androidx.compose.ui.modifier.ModifierLocalModifierNodeKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class BringIntoViewResponder extends BringIntoViewNode implements BringIntoViewRequester {
    public final ModifierLocalMap localMap;
    public final ChipUpdateScopeLambda responder;

    public BringIntoViewResponder(t.s_2 responder) {
        this.responder = responder;
        // Built once, so descendants reading the key always get this same instance for the life of
        // the node.
        this.localMap = ModifierLocalModifierNodeKt.modifierLocalMapOf(new Pair(BringIntoViewLocal.bringIntoViewRequesterLocal, this));
    }

    public static final Rect access$computeTargetRect(BringIntoViewResponder bringIntoViewResponder, LayoutCoordinates layoutCoordinates, Function0 function0) {
        // Returns null without calling the provider when this node is detached; the provider is
        // invoked only once both this node and the child are attached.
        LayoutCoordinates attachedCoordinates = bringIntoViewResponder.attachedCoordinates();
        Rect rect = null;
        if (attachedCoordinates != null) {
            if (!layoutCoordinates.isAttached()) {
                layoutCoordinates = null;
            }
            if (layoutCoordinates != null) {
                Rect rect2 = (Rect) function0.invoke();
                if (rect2 != null) {
                    // The rectangle is shifted by the top-left of the child's bounding box in this
                    // node's space: a rect from (0,0) to (10,10) whose child sits at (5,20)
                    // becomes (5,20) to (15,30).
                    rect = rect2.translate_k_4lQ0M(attachedCoordinates.localBoundingBoxOf(layoutCoordinates, false).getTopLeft_F1C5BW0());
                }
            }
        }
        return rect;
    }

    @Override
    public final Object bringChildIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Continuation<? super Unit> continuation) {
        Object result = A1.s_2.f0(new BringIntoViewRectContinuation(this, layoutCoordinates, function0, new BringIntoViewLambda(this, layoutCoordinates, function0, 0), null), continuation);
        // Any value other than the suspension marker is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final ModifierLocalMap getProvidedValues() {
        return this.localMap;
    }
}
