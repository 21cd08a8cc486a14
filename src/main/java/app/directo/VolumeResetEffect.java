/*
 * Coroutine effect that restores volume through VolumeControl and then calls a callback with
 * false. invoke builds a fresh instance bound to the given continuation and runs its body
 * immediately. The body never suspends and returns Unit.
 */
package app.directo;

import N1.Continuation;
import J1.Unit;
import P1.SuspendLambda;
import V1.Function1;
import V1.Function2;
import app.player.monitor.VolumeControl;
import f1.c_2;
import f2.CoroutineScope;

public final class VolumeResetEffect extends SuspendLambda implements Function2 {
    /**
     * The same callback is shared by every instance that create makes, and it receives
     * Boolean.FALSE after each run.
     */
    public final Function1 callback;

    public VolumeResetEffect(Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    /** Creates a fresh instance of this effect bound to the given continuation. */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VolumeResetEffect(callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        var effect = (VolumeResetEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    /** Resumes a suspended coroutine after a completion result is received. */
    @Override
    public final Object invokeSuspend(Object completion) {
        c_2.i1(completion);
        // The volume is set to 1.0f before the callback fires, so by the time the callback runs
        // the reset has already been applied.
        VolumeControl.setVolume(1.0f);
        Boolean value = Boolean.FALSE;
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
