package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * Turns a load that ran out of time into a TIMEOUT result; the uid of the
 * app that asked is not known here (-1).
 */
public enum TimeoutFallback implements FutureFunction<TimeoutException, AdRequestResult> {
  INSTANCE;

  @Override
  public AdRequestResult apply(TimeoutException failure) {
    return new AdRequestResult(null, AdErrorCode.TIMEOUT, -1);
  }
}
