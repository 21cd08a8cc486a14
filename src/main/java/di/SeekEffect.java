package di;

/**
 * The application's injector, implemented by SingletonComponentImpl. BaseApplication does the
 * injection itself, so it declares nothing.
 */
public interface SeekEffect {
}
