/*
 * Unscoped provider that returns a fresh LifecycleHolder on every get, with no shared state.
 */
package di;

import components.LifecycleHolder;

import providers.Provider;

public final class StateHolderFactory implements Provider {
    @Override // inject.ObjectProvider
    public final Object get() {
        return new LifecycleHolder();
    }
}
