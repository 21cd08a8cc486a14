/*
 * Supplier interface that the factories and both caching wrappers implement; get returns Object,
 * so callers cast.
 */
package providers;

public interface Provider {
    Object get();
}
