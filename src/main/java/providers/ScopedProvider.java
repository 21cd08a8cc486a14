/*
 * Wraps a provider so that its delegate runs once per wrapper and that result is returned on every
 * later get. of hands back an existing ScopedProvider unchanged instead of nesting another one.
 * The delegate runs while the lock is held, and the check after it detects a same-thread re-entry
 * that stored a different result.
 */
package providers;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance;

    public static Provider of(Provider provider) {
        // Returning it as is avoids a second lock and cache around the same value.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        // Starts at UNINITIALIZED, not null, because a null result from the delegate is cached
        // like any other value.
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    // Double-checked locking: the delegate runs once, then its result is cached and the delegate released.
    @Override // providers.Provider
    public final Object get() {
        Object result;
        Object current = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (current == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    // Rereads instance because the delegate may have re-entered this provider on
                    // the same thread, which synchronized allows, and stored a value already.
                    Object previous = this.instance;
                    if (previous != uninitialized && previous != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    this.delegate = null;
                }
            }
            return result;
        }
        return current;
    }
}
