package unnamed;

import java.io.IOException;

/**
 * Bytes that are not a well-formed message.
 */
public class InvalidProtoException extends IOException {
  public InvalidProtoException(String message) {
    super(message);
  }
}
