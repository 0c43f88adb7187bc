/*
 * Fills a new array of the requested length from one shared SecureRandom; a negative size throws.
 */
package unnamed;

import java.security.SecureRandom;

public final class RandomBytes {
  private static final SecureRandom RANDOM = new SecureRandom();

  private RandomBytes() {
  }

  public static byte[] generate(int size) {
    byte[] bytes = new byte[size];
    RANDOM.nextBytes(bytes);
    return bytes;
  }
}
