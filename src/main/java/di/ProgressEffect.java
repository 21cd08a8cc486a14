/*
 * Carries the one reference the heartbeat worker's factory needs; the field is set in the
 * constructor and never reassigned.
 */
package di;

/**
 * HeartbeatWorker's assisted factory (case 0 of ServiceProviderFactory): HeartbeatWorkerFactory
 * reaches the singleton component through providerFactory.
 */
public final class ProgressEffect {
    public final ServiceProviderFactory providerFactory;

    public ProgressEffect(ServiceProviderFactory providerFactory) {
        this.providerFactory = providerFactory;
    }
}
