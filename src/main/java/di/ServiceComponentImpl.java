/*
 * Pairs a singleton component with a retained component; MainActivityInjector casts to this type
 * to reach singletonComponent's providers.
 */
package di;

public final class ServiceComponentImpl implements DisplayModeCompanion {
    public final SingletonComponentImpl singletonComponent;
    public final RetainedComponentImpl retainedComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }
}
