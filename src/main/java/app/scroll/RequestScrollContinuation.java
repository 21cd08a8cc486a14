/*
 * Continuation state for DirectoVideoUpdater.bringIntoView, holding a bounds rectangle, slot
 * array, index, size and result. On resume it stores the result, sets the sign bit of label and
 * calls bringIntoView again with a null first argument and this continuation.
 */
package app.scroll;

import androidx.compose.ui.geometry.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestScrollContinuation extends ContinuationImpl {
    public Rect bounds;
    public final DirectoVideoUpdater owner;
    public Object[] slots;
    public int index;
    public int size;
    public Object result;
    public int label;

    public RequestScrollContinuation(DirectoVideoUpdater directoVideoUpdater, Continuation continuation) {
        super(continuation);
        this.owner = directoVideoUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.bringIntoView(null, this);
    }
}
