/*
 * Keeps the state of PlaysRepository.markPlayed while it is suspended, including slideId, time,
 * key and value; invokeSuspend stores the resume value, marks label and calls markPlayed again
 * with itself.
 */
package app.plays;

import es.cynera.ambiente.panel.plays.PlaysRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state of [PlaysRepository.markPlayed].
 */
public final class SavePlaysContinuation extends ContinuationImpl {
        public Object result;
        public m2.a key;
        public Object value;
        public long time;
        public String slideId;
        public int label;
        public final PlaysRepository playsRepository;

    public SavePlaysContinuation(PlaysRepository playsRepository, Continuation continuation) {
        super(continuation);
        this.playsRepository = playsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first two arguments are null and 0; this object is passed as the continuation.
        return playsRepository.markPlayed(null, 0L, this);
    }
}
