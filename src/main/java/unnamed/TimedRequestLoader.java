/*
 * Turns an ad request into a chain of futures. The chain starts with either an immediate
 * INTERNAL_ERROR failure or a fetch on the loader's work executor. An ErrorCodeException falls
 * back to FallbackRequestFunction, and ResponseTransform then runs on this loader's executor. A
 * timeout applies only when a flag enables it. Finally a listener on the background executor
 * reports the outcome to LoadCompletionCallback.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzasu;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class TimedRequestLoader implements AdRequestLoader {
  /**
   * The single group captures whatever text follows the fixed prefix.
   */
  public static final Pattern errorResponsePattern =
      Pattern.compile("Received error HTTP response code: (.*)");
  public final ListeningTaskExecutor executor;
  public final AdRequestFetcher loader;
  public final LoaderConfig config;
  public final ScheduledExecutorService scheduler;
  public final AdLoadMonitor monitor;

  public TimedRequestLoader(
      LoaderConfig config,
      AdRequestFetcher loader,
      ListeningTaskExecutor executor,
      ScheduledExecutorService scheduler,
      AdLoadMonitor monitor) {
    this.config = config;
    this.loader = loader;
    this.executor = executor;
    this.scheduler = scheduler;
    this.monitor = monitor;
  }

  @Override
  public final ListenableFuture<AdRequestResult> load(zzasu request) {
    AdRequestFetcher loader = this.loader;
    // A null fetcher fails here with NullPointerException, before any work is submitted.
    loader.getClass();
    String str = request.e;
    zzp.zzkq();
    ListenableFuture future;
    // When zzm.zzek accepts the request field e, no fetch is submitted and the chain starts from
    // an already failed future.
    if (zzm.zzek(str)) {
      future = new CompletedFuture.Failed<>(new ErrorCodeException(AdErrorCode.INTERNAL_ERROR));
    } else {
      // ExecutionException from the submitted FetchRequestCallable is handled by
      // ExecutionErrorUnwrapper on the callback executor.
      future = FutureUtils.catching(loader.workExecutor.submit(new FetchRequestCallable(loader, request)),
          ExecutionException.class, ExecutionErrorUnwrapper.INSTANCE, loader.callbackExecutor);
    }
    // ErrorCodeException, including the INTERNAL_ERROR case above, goes to
    // FallbackRequestFunction. Binder.getCallingUid is read now on the calling thread, because a
    // callback thread would see a different uid.
    ListenableFuture result = FutureUtils.transform(
        FutureUtils.catching(
            future,
            ErrorCodeException.class,
            new FallbackRequestFunction(loader, request, Binder.getCallingUid()),
            loader.callbackExecutor),
        new ResponseTransform(this),
        executor);
    // With the flag on, the whole chain gets a deadline of REQUEST_TIMEOUT_SECONDS, and a
    // TimeoutException is handled by TimeoutFallback on the background executor.
    if (AdsGlobals.instance.flags.get(Flags.REQUEST_TIMEOUT_ENABLED).booleanValue()) {
      result = FutureUtils.catching(
          FutureUtils.withTimeout(result,
              AdsGlobals.instance.flags.get(Flags.REQUEST_TIMEOUT_SECONDS).intValue(),
              TimeUnit.SECONDS, scheduler),
          TimeoutException.class, TimeoutFallback.INSTANCE, AdExecutors.BACKGROUND);
    }
    ((FutureBase) result).addListener(
        new CallbackListener<>(result, new LoadCompletionCallback(this)), AdExecutors.BACKGROUND);
    // The caller gets the last stage, so both the timeout and the completion listener apply to it.
    return result;
  }
}
