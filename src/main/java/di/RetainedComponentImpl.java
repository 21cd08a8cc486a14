package di;

import entrypoints.LifecycleEntryPoint;
import entrypoints.RetainedEntryPoint;

import generated.ComponentMarker;

import providers.Provider;
import providers.ScopedProvider;

import retained.RetainedComponentMarker;

public final class RetainedComponentImpl implements RetainedComponentMarker, RetainedEntryPoint, LifecycleEntryPoint, ComponentMarker {
    public final RetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;
    public final Provider provider;

    public RetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Scoped per instance, so each RetainedComponentImpl owns one LifecycleHolder, created on
        // its first get().
        this.provider = ScopedProvider.of(new StateHolderFactory());
    }
}
