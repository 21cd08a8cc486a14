package di;

/**
 * MainActivity's injector, implemented by ServiceComponentImpl; MainActivityInjector casts to it.
 */
public interface DisplayModeCompanion {
}
