package di;

import activity.ContextReadyListener;

import app.panel.PanelController;
import app.state.AppPanelState;

import es.cynera.ambiente.MainActivity;

public final class MainActivityInjector implements ContextReadyListener {
    public final BaseActivity activity;

    public MainActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // activity.ContextReadyListener
    public final void onReady() {
        BaseActivity baseActivity = this.activity;
        // The flag makes injection run once per activity even if the ready callback fires again.
        if (baseActivity.injected) {
            return;
        }
        baseActivity.injected = true;
        // Both casts assume a ServiceComponentImpl and a MainActivity. Anything else throws
        // ClassCastException.
        DisplayModeCompanion displayModeCompanion = (DisplayModeCompanion) baseActivity.generatedComponent();
        MainActivity mainActivity = (MainActivity) baseActivity;
        SingletonComponentImpl singletonComponentImpl = ((ServiceComponentImpl) displayModeCompanion).singletonComponent;
        mainActivity.panelController = (PanelController) singletonComponentImpl.playerService.get();
        mainActivity.panelState = (AppPanelState) singletonComponentImpl.sessionStore.get();
    }
}
