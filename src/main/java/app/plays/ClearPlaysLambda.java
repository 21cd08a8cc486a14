/*
 * Coroutine body that removes the repository's plays file: create copies the lambda onto a new
 * continuation, invoke runs that copy once, and invokeSuspend deletes the file in one step without
 * suspending.
 */
package app.plays;

import es.cynera.ambiente.panel.plays.PlaysRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes the plays file.
 */
public final class ClearPlaysLambda extends SuspendLambda implements Function2 {
    public final PlaysRepository playsRepository;

    public ClearPlaysLambda(PlaysRepository playsRepository, Continuation continuation) {
        // Arity 2 matches the two arguments invoke receives, the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.playsRepository = playsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPlaysLambda(playsRepository, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Works on a fresh copy, so this instance is never resumed itself; the scope is cast but
        // not otherwise used.
        ClearPlaysLambda lambda = (ClearPlaysLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit returned, which holds because that
        // method always finishes with Unit or throws.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value carries a failure, so the file is left in place.
        ResultKt.throwOnFailure(obj);
        playsRepository.file.delete();
        return Unit.INSTANCE;
    }
}
