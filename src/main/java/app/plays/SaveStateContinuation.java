/*
 * Keeps the state of PlaysRepository.clear while it is suspended, holding a state value, a lock,
 * the resume result and label, and re-enters clear with itself once resumed.
 */
package app.plays;

import es.cynera.ambiente.panel.plays.PlaysRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state of [PlaysRepository.clear].
 */
public final class SaveStateContinuation extends ContinuationImpl {
    public Object state;
    public m2.d_2 lock;
    public Object result;
    public int label;
    public final PlaysRepository playsRepository;

    public SaveStateContinuation(PlaysRepository playsRepository, Continuation continuation) {
        super(continuation);
        this.playsRepository = playsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // clear takes only the continuation, so no other argument is needed.
        return playsRepository.clear(this);
    }
}
