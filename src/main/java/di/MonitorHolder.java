/*
 * Gives MonitorServiceInjector users access to the singleton component it stores; it adds no
 * behaviour.
 */
package di;

import app.player.monitor.MonitorServiceInjector;

public final class MonitorHolder implements MonitorServiceInjector {
    public final SingletonComponentImpl singletonComponent;

    public MonitorHolder(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
