/*
 * Creates a ViewModelProvider over the given singleton component when constructed.
 */
package di;

public final class ViewModelComponentFactory {
    public final ViewModelProvider provider;

    public ViewModelComponentFactory(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent) {
        this.provider = new ViewModelProvider(singletonComponent);
    }
}
