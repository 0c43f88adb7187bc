package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Run once its input is done: applies the function to the input's value. A failed or cancelled
 * input fails or cancels this stage without calling the function.
 */
public final class TransformingFuture<I, O> extends ChainedFuture<O> implements Runnable {
  public final ListenableFuture<I> input;
  public final FutureFunction<? super I, O> function;

  public TransformingFuture(ListenableFuture<I> input, FutureFunction<? super I, O> function) {
    this.input = input;
    this.function = function;
  }

  @Override
  public void run() {
    try {
      setResult(function.apply(Futures.getDone(input)));
    } catch (ExecutionException e) {
      setFailure(e.getCause());
    } catch (CancellationException e) {
      cancel(false);
    } catch (Throwable t) {
      setFailure(t);
    }
  }
}
