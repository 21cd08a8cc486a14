/*
 * Coroutine block that deletes the repository's cache file and returns Unit. invoke builds a fresh
 * copy bound to the given continuation and runs its body at once.
 */
package app.manifest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManifestRepository repository;

    public ClearCacheAction(ManifestRepository manifestRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = manifestRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance, and the scope argument is not stored.
        return new ClearCacheAction(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearCacheAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the file is touched.
        ResultKt.throwOnFailure(result);
        this.repository.cacheFile.delete();
        return Unit.INSTANCE;
    }
}
