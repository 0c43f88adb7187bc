package unnamed;

import com.google.android.gms.internal.ads.zzasu;

/**
 * Turns a failed fetch into a result that carries its error code, for the app whose uid asked.
 */
public final class FallbackRequestFunction implements FutureFunction<ErrorCodeException, AdRequestResult> {
  public final AdRequestFetcher loader;
  public final zzasu request;
  public final int callingUid;

  public FallbackRequestFunction(AdRequestFetcher loader, zzasu request, int callingUid) {
    this.loader = loader;
    this.request = request;
    this.callingUid = callingUid;
  }

  @Override
  public AdRequestResult apply(ErrorCodeException failure) {
    return new AdRequestResult(null, failure.errorCode, callingUid);
  }
}
