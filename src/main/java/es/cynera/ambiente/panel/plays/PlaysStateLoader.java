/*
 * Coroutine body that loads a PlaysState from the repository's file. Errors while checking,
 * reading or parsing the file are caught, logged under the PlaysRepository tag and replaced by an
 * empty state. create copies the repository into a new instance and stores the scope in L$0, and
 * invoke runs invokeSuspend on that fresh instance.
 */
package es.cynera.ambiente.panel.plays;

import J1.Failure;
import J1.Result;
import J1.Unit;

import P1.SuspendLambda;

import V1.Function2;

import android.util.Log;

import d2.Charsets;

import f1.c_2;

import f2.CoroutineScope;

import java.io.File;

import N1.Continuation;

import app.manifest.ManifestParser;

public final class PlaysStateLoader extends SuspendLambda implements Function2 {
    public Object L$0;
    public final PlaysRepository this$0;

    public PlaysStateLoader(PlaysRepository playsRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playsRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlaysStateLoader playsStateLoader = new PlaysStateLoader(this.this$0, continuation);
        playsStateLoader.L$0 = obj;
        return playsStateLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaysStateLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        c_2.i1(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        PlaysRepository playsRepository = this.this$0;
        try {
            boolean exists = playsRepository.file.getBaseFile().exists();
            // Reading is skipped, and an empty state used, only when neither the base file nor a
            // sibling path ending in .bak exists. If either exists, the contents are read and
            // parsed.
            if (!exists && !new File(playsRepository.file.getBaseFile().getPath() + ".bak").exists()) {
                result = new PlaysState();
            } else {
                byte[] bytes = playsRepository.file.readFully();
                c_2.y(bytes, "readFully(...)");
                result = (PlaysState) ManifestParser.json.b(PlaysState.Companion.serializer(), new String(bytes, Charsets.a));
            }
        } catch (Throwable th) {
            // Every Throwable thrown inside the try, from the existence checks, reading or
            // parsing, is caught here rather than propagated.
            result = c_2.V(th);
        }
        Throwable error = Result.a(result);
        if (error != null) {
            Log.w("PlaysRepository", "plays.json ilegible, se empieza de cero: " + error.getMessage());
        }
        PlaysState state = new PlaysState();
        // When result is a Failure, a fresh empty PlaysState is returned in its place; otherwise
        // the parsed or default state is returned.
        return result instanceof Failure ? state : result;
    }
}
