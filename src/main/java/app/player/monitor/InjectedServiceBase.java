package app.player.monitor;

import androidx.media3.session.MediaSessionService;

import d1.j_2;

import di.ServiceComponentImpl;
import di.SingletonComponentImpl;

import es.cynera.ambiente.audio.RadioPlayerService;

import f1.b_2;

import manifest.ManifestRepository;

/**
 * The cast in onCreate assumes every instance is a RadioPlayerService; any other subclass fails
 * there with ClassCastException.
 */
public abstract class InjectedServiceBase
        extends MediaSessionService implements b_2 {
    public final Object componentLock = new Object();
    public volatile j_2 component;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        Object service;
        // Double-checked locking: component is volatile and is checked again under componentLock,
        // so concurrent callers create only one j_2.
        if (component == null) {
            service = componentLock;
            synchronized (service) {
                if (component == null) {
                    component = new j_2(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag makes the field assignments run once per instance. They run before
        // super.onCreate(), so manifestRepository and radioStatus are already set when the rest of
        // creation runs.
        if (!injected) {
            injected = true;
            RadioPlayerService_GeneratedInjector injector = (RadioPlayerService_GeneratedInjector) generatedComponent();
            RadioPlayerService service = (RadioPlayerService) this;
            SingletonComponentImpl singletonComponent = ((ServiceComponentImpl) injector).singletonComponent;
            service.manifestRepository = (ManifestRepository) singletonComponent.manifestRepositoryProvider.get();
            service.radioStatus = (RadioStatus) singletonComponent.radioStatusProvider.get();
        }
        super.onCreate();
    }
}
