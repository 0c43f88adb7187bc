/*
 * Future that can be chained. Each of transform, withTimeout and catching returns a new future fed
 * by this one, so calls can be strung together fluently.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChainedFuture<V> extends FutureBase<V> {
  public static <V> ChainedFuture<V> wrap(ListenableFuture<V> future) {
    // An argument that is already a ChainedFuture is returned as is, so wrapping twice adds no
    // extra forwarding layer.
    return future instanceof ChainedFuture ? (ChainedFuture) future : new ForwardingChainedFuture<V>(future);
  }

  public final <T> ChainedFuture<T> transform(FutureFunction<? super V, T> function, Executor executor) {
    // A null executor fails here with NullPointerException, before any listener is attached.
    executor.getClass();
    TransformingFuture future = new TransformingFuture<>(this, function);
    // The new future is also passed to propagatingExecutor alongside the executor, so the
    // listener's execution is bound to that future.
    addListener(future, FutureUtils.propagatingExecutor(executor, future));
    return future;
  }

  public final ChainedFuture<V> withTimeout(
      long duration, TimeUnit unit, ScheduledExecutorService scheduledExecutor) {
    return (ChainedFuture) FutureUtils.withTimeout(this, duration, unit, scheduledExecutor);
  }

  public final ChainedFuture<V> catching(ValueFunction<? extends V> function, Executor executor) {
    CatchingFuture future = new CatchingFuture<>(this, function);
    addListener(future, FutureUtils.propagatingExecutor(executor, future));
    return future;
  }
}
