/*
 * Holds a self reference and the singleton component passed in; it builds no objects itself.
 */
package di;

public final class RetainedComponentImpl {
    public final RetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;

    public RetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
