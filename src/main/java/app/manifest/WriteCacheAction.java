package app.manifest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import java.io.FileOutputStream;

/**
 * Writes manifest text to the cache file. Failures are logged and returned, never thrown.
 */
public final class WriteCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManifestRepository repository;
    public final String text;

    public WriteCacheAction(ManifestRepository manifestRepository, String text, Continuation continuation) {
        super(2, continuation);
        this.repository = manifestRepository;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WriteCacheAction(this.repository, this.text, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((WriteCacheAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ManifestRepository manifestRepository = this.repository;
        ResultKt.throwOnFailure(result);
        FileOutputStream stream = null;
        Object outcome = null;
        try {
            stream = manifestRepository.cacheFile.startWrite();
            // outcome turns non-null only after startWrite returns a stream. failWrite therefore
            // runs only for a write that was started, and a throw from startWrite itself is just
            // logged.
            outcome = stream;
            byte[] bytes = this.text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            stream.write(bytes);
            manifestRepository.cacheFile.finishWrite(stream);
            // Unit.INSTANCE is returned only after finishWrite completes.
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            if (outcome != null) {
                manifestRepository.cacheFile.failWrite(stream);
            }
            // On failure the body returns the Log.w value boxed as an Integer, not Unit.INSTANCE.
            outcome = new Integer(Log.w("ManifestRepository", "No se pudo guardar el manifiesto: " + th.getMessage()));
        }
        return outcome;
    }
}
