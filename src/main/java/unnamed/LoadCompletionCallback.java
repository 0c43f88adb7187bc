package unnamed;

import com.google.common.util.concurrent.FutureCallback;

import java.util.regex.Matcher;

/**
 * Reports how each load ended to the loader's monitor, with the HTTP code when a failure names
 * one.
 */
public final class LoadCompletionCallback implements FutureCallback<AdRequestResult> {
  public final TimedRequestLoader loader;

  public LoadCompletionCallback(TimedRequestLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onSuccess(AdRequestResult result) {
    loader.monitor.onLoadSucceeded(result);
  }

  @Override
  public void onFailure(Throwable failure) {
    Matcher matcher = TimedRequestLoader.errorResponsePattern.matcher(String.valueOf(failure.getMessage()));
    loader.monitor.onLoadFailed(failure, matcher.matches() ? matcher.group(1) : null);
  }
}
