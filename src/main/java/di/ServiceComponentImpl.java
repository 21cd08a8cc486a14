package di;

import components.ActivityComponentMarker;
import components.ActivityEntryPoint;

import generated.ComponentMarker;

/**
 * Holds the components it was built from. MainActivityInjector casts generatedComponent() to this
 * type to reach singletonComponent.
 */
public final class ServiceComponentImpl implements ActivityComponentMarker, ActivityEntryPoint, ComponentMarker, DisplayModeCompanion {
    public final SingletonComponentImpl singletonComponent;
    public final RetainedComponentImpl retainedComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }
}
