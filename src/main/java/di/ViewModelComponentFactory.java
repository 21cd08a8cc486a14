package di;

import components.ViewModelEntry;

import generated.ComponentMarker;

public final class ViewModelComponentFactory implements ViewModelEntry, ComponentMarker {
    public final ViewModelProvider provider;

    /**
     * retainedComponent is not used. View models draw only on the singleton component.
     */
    public ViewModelComponentFactory(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent) {
        this.provider = new ViewModelProvider(singletonComponent);
    }
}
