/*
 * Keeps the state of PlaysRepository.load while it is suspended; on resume invokeSuspend saves the
 * resume value, marks label and calls load again with this same object.
 */
package app.plays;

import es.cynera.ambiente.panel.plays.PlaysRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state of [PlaysRepository.load].
 */
public final class CountPlaysContinuation extends ContinuationImpl {
    public PlaysRepository repository;
    public Object result;
    public int label;
    public final PlaysRepository playsRepository;

    public CountPlaysContinuation(PlaysRepository playsRepository, Continuation continuation) {
        super(continuation);
        this.playsRepository = playsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered call tell a resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return playsRepository.load(this);
    }
}
