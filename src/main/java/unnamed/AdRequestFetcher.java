package unnamed;

import com.google.android.gms.internal.ads.zzasu;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Fetches ad responses: the fetch runs on workExecutor and its follow-up stages on
 * callbackExecutor.
 */
public class AdRequestFetcher {
  public final ListeningTaskExecutor workExecutor;
  public final Executor callbackExecutor;

  public AdRequestFetcher(ListeningTaskExecutor workExecutor, Executor callbackExecutor) {
    this.workExecutor = workExecutor;
    this.callbackExecutor = callbackExecutor;
  }

  /**
   * The request to the ad network. No ad network is reached here, so every fetch answers "no
   * fill".
   */
  public ListenableFuture<AdRequestResult> fetch(zzasu request) {
    return new CompletedFuture.Failed<>(new ErrorCodeException(AdErrorCode.NO_FILL));
  }
}
