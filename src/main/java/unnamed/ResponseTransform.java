package unnamed;

/**
 * Checks a loaded result: a response with neither a body nor an error code is no fill.
 */
public final class ResponseTransform implements FutureFunction<AdRequestResult, AdRequestResult> {
  public final TimedRequestLoader loader;

  public ResponseTransform(TimedRequestLoader loader) {
    this.loader = loader;
  }

  @Override
  public AdRequestResult apply(AdRequestResult result) {
    if (result.errorCode == null && (result.body == null || result.body.isEmpty())) {
      return new AdRequestResult(null, AdErrorCode.NO_FILL, result.callingUid);
    }
    return result;
  }
}
