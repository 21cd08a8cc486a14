/*
 * Fills MainActivity's panelController and appPanelState from the singleton component once the
 * activity has a context. The injected flag limits this to one run per activity.
 */
package di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.panel.PanelController;
import mode.AppPanelState;

import es.cynera.ambiente.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final BaseActivity activity;

    public MainActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        BaseActivity baseActivity = this.activity;
        // Set before injecting, so a second context callback returns at once.
        if (baseActivity.injected) {
            return;
        }
        baseActivity.injected = true;
        // generatedComponent() must be a ServiceComponentImpl, whose singletonComponent supplies
        // both fields.
        DisplayModeCompanion injector = (DisplayModeCompanion) baseActivity.generatedComponent();
        MainActivity mainActivity = (MainActivity) baseActivity;
        SingletonComponentImpl singletonComponentImpl = ((ServiceComponentImpl) injector).singletonComponent;
        mainActivity.panelController = (PanelController) singletonComponentImpl.panelController.get();
        mainActivity.appPanelState = (AppPanelState) singletonComponentImpl.appPanelState.get();
    }
}
