package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Run once its input is done: passes the input's value on, or hands its failure to the function,
 * whose value then completes this stage.
 */
public final class CatchingFuture<V> extends ChainedFuture<V> implements Runnable {
  public final ListenableFuture<? extends V> input;
  public final ValueFunction<? extends V> function;

  public CatchingFuture(ListenableFuture<? extends V> input, ValueFunction<? extends V> function) {
    this.input = input;
    this.function = function;
  }

  @Override
  public void run() {
    Throwable failure;
    try {
      setResult(Futures.getDone(input));
      return;
    } catch (ExecutionException e) {
      failure = e.getCause();
    } catch (CancellationException e) {
      failure = e;
    }
    try {
      setResult(function.apply(failure));
    } catch (Throwable t) {
      setFailure(t);
    }
  }
}
