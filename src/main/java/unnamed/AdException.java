package unnamed;

/**
 * An ad loading failure with its AdErrorCode.
 */
public class AdException extends Exception {
  public final AdErrorCode errorCode;

  public AdException(AdErrorCode errorCode) {
    super(errorCode.name());
    this.errorCode = errorCode;
  }
}
