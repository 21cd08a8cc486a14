/*
 * Coroutine body behind BringIntoViewResponder.bringChildIntoView, which passes c_2.B0 two
 * separate lambdas inside the same scope. The first, EventFeaturedContent, gets the responder, the
 * child's coordinates and the caller's rectangle provider. The second, PlayerEffect, gets the
 * responder and the childBounds function, which bringChildIntoView builds as a BringIntoViewLambda
 * over the same coordinates and provider. create copies the captured values into a new instance
 * and keeps the scope. The value of the second c_2.B0 call is what invokeSuspend returns.
 */
package app.scroll;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import f1.c_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BringIntoViewRectContinuation extends SuspendLambda implements Function2 {
    public final Function0<Rect> $boundsProvider;
    public final Function0<Rect> $childBounds;
    public final LayoutCoordinates $childCoordinates;
    public Object scope;
    public final BringIntoViewResponder this$0;

    public BringIntoViewRectContinuation(BringIntoViewResponder bringIntoViewResponder, LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Function0<Rect> function02, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bringIntoViewResponder;
        this.$childCoordinates = layoutCoordinates;
        this.$boundsProvider = function0;
        this.$childBounds = function02;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BringIntoViewRectContinuation bringIntoViewRectContinuation = new BringIntoViewRectContinuation(this.this$0, this.$childCoordinates, this.$boundsProvider, this.$childBounds, continuation);
        bringIntoViewRectContinuation.scope = obj;
        return bringIntoViewRectContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BringIntoViewRectContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.i1(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The final argument 3 is passed to c_2.B0 in both calls, and the two nulls fill the
        // parameters before the lambda.
        c_2.B0(coroutineScope, null, null, new EventFeaturedContent(this.this$0, this.$childCoordinates, this.$boundsProvider, null), 3);
        return c_2.B0(coroutineScope, null, null, new PlayerEffect(this.this$0, this.$childBounds, null), 3);
    }
}
