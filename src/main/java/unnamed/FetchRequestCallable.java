package unnamed;

import com.google.android.gms.internal.ads.zzasu;

import java.util.concurrent.Callable;

/**
 * The work-executor side of a load: waits for the fetch. A failed fetch throws
 * ExecutionException with the fetch's failure as its cause.
 */
public final class FetchRequestCallable implements Callable<AdRequestResult> {
  public final AdRequestFetcher loader;
  public final zzasu request;

  public FetchRequestCallable(AdRequestFetcher loader, zzasu request) {
    this.loader = loader;
    this.request = request;
  }

  @Override
  public AdRequestResult call() throws Exception {
    return loader.fetch(request).get();
  }
}
