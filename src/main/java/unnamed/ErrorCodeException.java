/*
 * Exception carrying an AdErrorCode, handed unchanged to AdException.
 */
package unnamed;

public class ErrorCodeException extends AdException {
  public ErrorCodeException(AdErrorCode errorCode) {
    super(errorCode);
  }
}
