/*
 * A keyed store of settings in which an unset key reads as that key's default. get and set both
 * lock the instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches of the ad loading, each with its default.
 */
public class Flags {
  public static final Key<Boolean> REQUEST_TIMEOUT_ENABLED = new Key<>(true);
  public static final Key<Integer> REQUEST_TIMEOUT_SECONDS = new Key<>(60);

  /**
   * Keys compare by identity, since Key does not override equals. The private constructor means
   * only the constants here can be made.
   */
  private final Map<Key<?>, Object> values = new HashMap<>();

  @SuppressWarnings("unchecked")
  public synchronized <T> T get(Key<T> key) {
    // containsKey is used rather than a null check, so a key set to null reads as null, not as its
    // default.
    return values.containsKey(key) ? (T) values.get(key) : key.defaultValue;
  }

  public synchronized <T> void set(Key<T> key, T value) {
    values.put(key, value);
  }

  public static final class Key<T> {
    public final T defaultValue;

    private Key(T defaultValue) {
      this.defaultValue = defaultValue;
    }
  }
}
