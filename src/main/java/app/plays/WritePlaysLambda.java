/*
 * Coroutine body that writes a JSON string as UTF-8 bytes to the repository's plays file; a stream
 * is opened with startWrite, committed with finishWrite, or handed to failWrite if anything throws
 * after it was opened.
 */
package app.plays;

import es.cynera.ambiente.panel.plays.PlaysRepository;
import android.util.Log;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

import java.io.FileOutputStream;

/**
 * Writes the JSON to the plays file through its start/finish/fail write
 * cycle; a failed write is rolled back and logged.
 */
public final class WritePlaysLambda extends SuspendLambda implements Function2 {
    public final PlaysRepository playsRepository;
    public final String json;

    public WritePlaysLambda(PlaysRepository playsRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.playsRepository = playsRepository;
        this.json = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WritePlaysLambda(playsRepository, json, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Returns the value of invokeSuspend directly, so a failed write yields the logging result
        // instead of Unit.
        return ((WritePlaysLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlaysRepository playsRepository = this.playsRepository;
        // Runs before the try, so a failed resume value propagates instead of being caught and
        // logged.
        ResultKt.throwOnFailure(obj);
        // Declared outside the try so the catch can see whether startWrite returned a stream.
        FileOutputStream out = null;
        try {
            out = playsRepository.file.startWrite();
            byte[] bytes = this.json.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            out.write(bytes);
            // Reached only if write did not throw; otherwise the same stream goes to failWrite in
            // the catch.
            playsRepository.file.finishWrite(out);
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Null means startWrite itself failed, so there is no stream to hand to failWrite.
            if (out != null) {
                playsRepository.file.failWrite(out);
            }
            // Any Throwable from the try ends here and is not rethrown; the method returns the int
            // from Log.w.
            return Log.w("PlaysRepository", "No se pudo guardar plays.json: " + e.getMessage());
        }
    }
}
