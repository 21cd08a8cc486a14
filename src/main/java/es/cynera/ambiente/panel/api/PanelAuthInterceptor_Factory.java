/*
 * Factory that builds PanelAuthInterceptor instances. get() asks the stored provider for an
 * AuthStore on each call and hands it to newInstance, so every call yields a new interceptor.
 * create and newInstance let callers wrap a provider or pass a store directly.
 */
package es.cynera.ambiente.panel.api;

import I1.Provider;

import providers.Factory;

import l1.AuthStore;

public final class PanelAuthInterceptor_Factory implements Factory<PanelAuthInterceptor> {
    private final Provider<AuthStore> authStoreProvider;

    public PanelAuthInterceptor_Factory(Provider<AuthStore> provider) {
        this.authStoreProvider = provider;
    }

    public static PanelAuthInterceptor_Factory create(Provider<AuthStore> provider) {
        return new PanelAuthInterceptor_Factory(provider);
    }

    public static PanelAuthInterceptor newInstance(AuthStore authStore) {
        return new PanelAuthInterceptor(authStore);
    }

    @Override
    public PanelAuthInterceptor get() {
        return newInstance(this.authStoreProvider.get());
    }
}
