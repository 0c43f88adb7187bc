package unnamed;

/**
 * Hands out the current value of a dependency; the caller of a factory passes these in.
 */
public interface ProviderSource<T> {
  T get();
}
