/*
 * Carries what PlaysRepository.addPlays needs across a suspension, namely the repository, a tally,
 * an iterator with its current batch, a time and an index; on resume it stores the result, marks
 * label and re-enters addPlays with itself.
 */
package app.plays;

import es.cynera.ambiente.panel.plays.PlayBatch;
import es.cynera.ambiente.panel.plays.PlaysRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

    /**
     * Suspend state of [PlaysRepository.addPlays].
     */
    public final class LoadPlaysContinuation extends ContinuationImpl {

            public PlaysRepository repository;

            public m2.a lock;

            public PlayTally tally;

            /**
             * Saved as a field together with batch, time and index because locals do not survive a
             * suspension.
             */
            public Iterator iterator;

            public PlayBatch batch;

            public long time;

            public int index;

            public Object result;

            public int label;

            public final PlaysRepository playsRepository;

        public LoadPlaysContinuation(PlaysRepository playsRepository, Continuation continuation) {
            super(continuation);
            this.playsRepository = playsRepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            // The long argument passed here is 0; this object is the continuation.
            return playsRepository.addPlays(0L, this);
        }
    }
