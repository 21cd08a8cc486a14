package app.player.monitor;

/**
 * RadioPlayerService's injector, implemented by di.MonitorHolder.
 */
public interface MonitorServiceInjector {
}
