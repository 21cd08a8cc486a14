/*
 * Base class for the radio's media-session service that fills in its dependencies before the
 * session service starts. generatedComponent lazily builds one MonitorHolder from the
 * application's component. onCreate runs its injection once, guarded by the injected flag. It then
 * reads manifestRepository and radioStatus from the singleton component into the
 * RadioPlayerService fields, and only after that calls MediaSessionService.onCreate.
 */
package app.player.monitor;

import androidx.media3.session.MediaSessionService;

import app.manifest.ManifestRepository;

import di.BaseApplication;
import di.MonitorHolder;
import di.SingletonComponentImpl;

import es.cynera.ambiente.audio.RadioPlayerService;

public abstract class InjectedServiceBase
        extends MediaSessionService {
    public final Object componentLock = new Object();
    public volatile MonitorHolder component;
    public boolean injected = false;

    public final Object generatedComponent() {
        // Double-checked locking: component is volatile and is checked again under componentLock,
        // so concurrent callers create only one MonitorHolder.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new MonitorHolder(((BaseApplication) getApplication()).generatedComponent());
                }
            }
        }
        return component;
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The holder must also be a MonitorServiceInjector for this cast to succeed; the same
            // object is then read as a MonitorHolder to reach singletonComponent.
            MonitorServiceInjector injector = (MonitorServiceInjector) generatedComponent();
            // Only RadioPlayerService subclasses get past this cast; any other subclass throws
            // ClassCastException here.
            RadioPlayerService service = (RadioPlayerService) this;
            SingletonComponentImpl singletonComponent = ((MonitorHolder) injector).singletonComponent;
            service.manifestRepository = (ManifestRepository) singletonComponent.manifestRepository.get();
            service.radioStatus = (RadioStatus) singletonComponent.radioStatus.get();
        }
        super.onCreate();
    }
}
