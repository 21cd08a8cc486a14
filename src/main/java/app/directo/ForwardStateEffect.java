/*
 * Coroutine effect that reads the callback held in a Compose State and calls it with a boolean
 * fixed at construction. invoke builds a fresh copy bound to the given continuation and runs its
 * body at once. The body never suspends, so it returns Unit directly.
 */
package app.directo;

import N1.Continuation;
import J1.Unit;
import P1.SuspendLambda;
import V1.Function1;
import V1.Function2;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import f1.c_2;
import f2.CoroutineScope;

public final class ForwardStateEffect extends SuspendLambda implements Function2 {
    public final State callbackState;
    /**
     * This value goes to the callback, and create copies it into every new instance.
     */
    public final boolean enabled;

    public ForwardStateEffect(boolean enabled, State state, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.callbackState = state;
    }

    /** Creates a fresh instance of this effect bound to the given continuation. */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ForwardStateEffect(this.enabled, this.callbackState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        var effect = (ForwardStateEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke discards the result of invokeSuspend and returns Unit, which matches the body
        // because it never suspends.
        effect.invokeSuspend(unit);
        return unit;
    }

    /** Resumes a suspended coroutine after a completion result is received. */
    @Override
    public final Object invokeSuspend(Object completion) {
        c_2.i1(completion);
        Boolean flag = enabled;
        State backState = callbackState;
        FontFamily font = DirectoVideoKt.fontFamily;
        // The callback is read from the State when the effect runs, not when it is created, so
        // whatever callback the state holds at that moment receives the flag.
        Function1 callback = (Function1) backState.getValue();
        callback.invoke(flag);
        return Unit.INSTANCE;
    }
}
