/*
 * Turns a finished future into exactly one callback: onFailure or onSuccess.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * A listener that tells callback how future ended.
 */
public final class CallbackListener<V> implements Runnable {
  /**
   * Must already be done when run executes. Otherwise Futures.getDone throws
   * IllegalStateException, which ends in the RuntimeException branch.
   */
  public final ListenableFuture<V> future;
  public final FutureCallback<? super V> callback;

  public CallbackListener(ListenableFuture<V> future, FutureCallback<? super V> callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    V value;
    try {
      value = Futures.getDone(future);
    } catch (ExecutionException e) {
      // The wrapper is dropped, so the callback sees the future's own exception.
      callback.onFailure(e.getCause());
      return;
    } catch (RuntimeException e) {
      // Also covers cancellation, because CancellationException is a RuntimeException.
      callback.onFailure(e);
      return;
    }
    // This call sits outside the try, so an exception thrown by onSuccess is not turned into
    // onFailure.
    callback.onSuccess(value);
  }
}
