/*
 * Continuation for DirectoVideoKt.animateEase. Its public fields are free for that function to
 * read and write between calls.
 */
package app.directo;

import N1.Continuation;
import P1.ContinuationImpl;
import V1.Function2;

public final class PlayerContinuation extends ContinuationImpl {
    public Function2 block;
    public int count;
    public int flags;
    public int index;
    public Object result;

    /** Resumes a suspended coroutine after a completion result is received. */
    @Override
    public final Object invokeSuspend(final Object completion) {
        result = completion;
        // The result is stored and the sign bit of flags is set before animateEase is re-entered
        // with a null first argument and this continuation.
        flags |= Integer.MIN_VALUE;
        return DirectoVideoKt.animateEase(null, this);
    }

    public PlayerContinuation(Continuation $completion) {
        super($completion);
    }
}
