/*
 * Holds the app-wide component, created lazily on first use, and installs the heartbeat worker
 * factory exactly once, before super.onCreate() runs.
 */
package di;

import android.app.Application;

import app.context.AppContextHolder;

import es.cynera.ambiente.CyneRaAmbienteApp;
import es.cynera.ambiente.background.HeartbeatWorker;

import worker.HeartbeatWorkerFactory;

import java.util.Collections;

/**
 * Base of the Application: owns the singleton component and injects the worker factory before
 * the subclass's onCreate body runs.
 */
public abstract class BaseApplication extends Application {
    private SingletonComponentImpl component;
    private boolean injected;

    /**
     * Synchronized so BaseActivity and onCreate, whichever calls first, get the same instance.
     */
    public final synchronized SingletonComponentImpl generatedComponent() {
        if (this.component == null) {
            this.component = new SingletonComponentImpl(new AppContextHolder(this));
        }
        return this.component;
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate call from building a second factory; the map is keyed
        // by the worker's fully qualified class name, and the cast requires the app to be a
        // CyneRaAmbienteApp.
        if (!this.injected) {
            this.injected = true;
            // The worker map holds one entry: HeartbeatWorker's assisted factory (id 0).
            ((CyneRaAmbienteApp) this).setWorkerFactory(new HeartbeatWorkerFactory(Collections.singletonMap(HeartbeatWorker.class.getName(), generatedComponent().heartbeatWorkerAssistedFactory)));
        }
        super.onCreate();
    }
}
