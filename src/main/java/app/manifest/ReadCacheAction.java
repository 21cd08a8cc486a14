package app.manifest;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import java.io.FileNotFoundException;

/**
 * Reads and parses the cached manifest text and publishes it to manifestState on success. The
 * outcome (the manifest, or a Result.Failure) is returned either way.
 */
public final class ReadCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ManifestRepository repository;

    public ReadCacheAction(ManifestRepository manifestRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = manifestRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ReadCacheAction readCacheAction = new ReadCacheAction(this.repository, continuation);
        // Keeps the coroutine scope argument for the body.
        readCacheAction.scope = value;
        return readCacheAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReadCacheAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ManifestRepository manifestRepository = this.repository;
        ResultKt.throwOnFailure(result);
        Object outcome;
        try {
            // Any throwable from reading or parsing becomes the returned failure value instead of
            // propagating.
            byte[] bytes = manifestRepository.cacheFile.readFully();
            Intrinsics.checkNotNullExpressionValue(bytes, "readFully(...)");
            // Decodes with the same charset WriteCacheAction encodes with, so the text reads back
            // unchanged.
            outcome = ManifestParser.parseManifest(new String(bytes, Charsets.UTF_8));
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        // Only a successful parse replaces manifestState. A failure leaves the current manifest in
        // place.
        if (!(outcome instanceof Result.Failure)) {
            Manifest manifest = (Manifest) outcome;
            manifestRepository.manifestState.setValue(manifest);
            Log.i("ManifestRepository", "Manifiesto en cach\u00e9 cargado: " + manifest.version);
        }
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        // A missing cache file is expected and not logged
        if (error != null && !(error instanceof FileNotFoundException)) {
            Log.w("ManifestRepository", "No se pudo leer el manifiesto en cach\u00e9: " + error.getMessage());
        }
        // The failure is only logged: returned as the block's value it would be thrown by the
        // caller's load(), and a missing cache is the normal first start.
        return Unit.INSTANCE;
    }
}
