package app.player.monitor;

/**
 * Marks the service component (di.MonitorHolder) that injects RadioPlayerService.
 */
public interface MonitorServiceInjector {
}
