/*
 * Memoizing provider: the first get runs the delegate, stores its result in instance and drops the
 * delegate. Whoever creates it must set instance to UNINITIALIZED, or get returns that field
 * without calling the delegate. It takes no lock, so concurrent first calls may each run the
 * delegate.
 */
package providers;

public final class LazyProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance;

    @Override // providers.Provider
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            Provider provider = this.delegate;
            // instance is written before delegate is cleared, so a null delegate means rereading
            // instance yields the stored result.
            if (provider == null) {
                result = this.instance;
            } else {
                result = provider.get();
                this.instance = result;
                this.delegate = null;
            }
        }
        return result;
    }
}
