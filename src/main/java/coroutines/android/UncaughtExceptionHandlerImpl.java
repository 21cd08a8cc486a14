/*
 * Coroutine exception handler, keyed by ExceptionHandlerKey, that hands each exception to the
 * thread's uncaught-exception pre-handler on API levels 26 and 27 and does nothing on other
 * levels. _preHandler caches the reflective lookup so later calls skip the search. Any throwable
 * raised while looking up or calling the pre-handler is rethrown through sneakyThrow.
 */
package coroutines.android;

import android.os.Build;

import coroutinecontext.BaseContextElement;
import coroutinecontext.ExecutionContext;

import coroutines.ExceptionHandler;
import coroutines.ExceptionHandlerKey;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionHandlerImpl extends BaseContextElement implements ExceptionHandler {
    /**
     * Holds this until the first lookup, then the found Method or null; volatile so other threads
     * see the cached result.
     */
    private volatile Object _preHandler;

    public UncaughtExceptionHandlerImpl() {
        super(ExceptionHandlerKey.INSTANCE);
        // Neither a Method nor null can equal this, so it marks the lookup as not yet done.
        this._preHandler = this;
    }

    // On API 26-27 the platform's uncaught-exception pre-handler is looked up reflectively once and given the exception.
    @Override // coroutines.ExceptionHandler
    public void handleException(ExecutionContext context, Throwable exception) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (26 <= sdk && sdk < 28) {
                Object cached = this._preHandler;
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
                Method method;
                // Any value other than this means the lookup already ran, even if it found
                // nothing.
                if (cached != this) {
                    method = (Method) cached;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // invoke(null) below needs a static method, so a method that is not both
                        // public and static is cached as null.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable ignored) {
                        method = null;
                    }
                    // Caching a failed lookup as null stops the reflection from being retried on
                    // later exceptions.
                    this._preHandler = method;
                }
                Object preHandler;
                if (method != null) {
                    preHandler = method.invoke(null);
                } else {
                    preHandler = null;
                }
                // instanceof also rejects a null result, so nothing is called when no pre-handler
                // is set.
                if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                    uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
