package unnamed;

import java.util.Arrays;

/**
 * An immutable sequence of bytes.
 */
public final class ByteSequence {
  private final byte[] bytes;

  private ByteSequence(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ByteSequence copyOf(byte[] bytes, int offset, int length) {
    return new ByteSequence(Arrays.copyOfRange(bytes, offset, offset + length));
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }
}
