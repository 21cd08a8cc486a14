/*
 * Builds one DI component per activity, lazily, from the application's singleton component, and
 * makes that component the source of every view model the activity asks for.
 */
package di;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import es.cynera.ambiente.MainActivity;

/**
 * Base of MainActivity: builds the activity's component and injects it as soon as the context is
 * available (before onCreate's body), and hands out HomeViewModel from the view-model component.
 */
public abstract class BaseActivity extends ComponentActivity {
    public boolean injected;
    private ServiceComponentImpl component;

    public BaseActivity() {
        // The cast means only MainActivity may extend this class; any other subclass fails in its
        // constructor.
        addOnContextAvailableListener(new MainActivityInjector((MainActivity) this));
    }

    /**
     * Synchronized with a null check so the injector and the view-model factory share one
     * component; getApplication() must be a BaseApplication or the cast throws.
     */
    public final synchronized Object generatedComponent() {
        if (this.component == null) {
            SingletonComponentImpl singletonComponent = ((BaseApplication) getApplication()).generatedComponent();
            this.component = new ServiceComponentImpl(singletonComponent, new RetainedComponentImpl(singletonComponent));
        }
        return this.component;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Each call builds a fresh ViewModelComponentFactory over the same singleton and retained
        // components; modelClass is never consulted, so the caller gets whatever the provider
        // yields.
        ServiceComponentImpl activityComponent = (ServiceComponentImpl) generatedComponent();
        ViewModelComponentFactory viewModelComponent = new ViewModelComponentFactory(activityComponent.singletonComponent, activityComponent.retainedComponent);
        return new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // HomeViewModel is the only view model of the graph.
                return (T) viewModelComponent.provider.get();
            }
        };
    }
}
