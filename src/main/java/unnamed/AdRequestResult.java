package unnamed;

/**
 * What a load hands back: the ad response body, or the error code that replaced it, and the uid
 * of the app that asked.
 */
public final class AdRequestResult {
  public final String body;
  public final AdErrorCode errorCode;
  public final int callingUid;

  public AdRequestResult(String body, AdErrorCode errorCode, int callingUid) {
    this.body = body;
    this.errorCode = errorCode;
    this.callingUid = callingUid;
  }
}
