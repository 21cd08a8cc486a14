/*
 * WorkManager worker factory that maps worker class names to providers. For a known name it takes
 * the provider's ProgressEffect and uses its providerFactory link to reach the singleton
 * component's panelController for a new HeartbeatWorker. Returning null for an unknown name leaves
 * the choice to WorkManager's default fallback.
 */
package worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.panel.PanelController;

import di.ProgressEffect;
import di.SingletonComponentImpl;

import es.cynera.ambiente.background.HeartbeatWorker;

import providers.Provider;

import java.util.Map;

public final class HeartbeatWorkerFactory extends WorkerFactory {
    public final Map workers;

    public HeartbeatWorkerFactory(Map workerMap) {
        this.workers = workerMap;
    }

    @Override // androidx.work.WorkerFactory
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Provider provider = (Provider) this.workers.get(workerClassName);
        if (provider == null) {
            return null;
        }
        // Every name found in the map yields a HeartbeatWorker, built with the component's
        // panelController.
        ProgressEffect assistedFactory = (ProgressEffect) provider.get();
        // Map values must be providers that return a ProgressEffect, such as
        // heartbeatWorkerAssistedFactory; any other type throws ClassCastException at the cast
        // above.
        SingletonComponentImpl singletonComponentImpl = assistedFactory.providerFactory.singletonComponent;
        return new HeartbeatWorker(context, workerParameters, (PanelController) singletonComponentImpl.panelController.get());
    }
}
