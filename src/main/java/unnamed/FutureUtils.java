package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FutureUtils {
  private FutureUtils() {
  }

  /**
   * A stage that recovers from a failure of the given type through fallback; other failures pass
   * on unchanged.
   */
  public static <V, X extends Throwable> ChainedFuture<V> catching(ListenableFuture<V> input,
      final Class<X> type, final FutureFunction<? super X, ? extends V> fallback, Executor executor) {
    return ChainedFuture.wrap(input).catching(new ValueFunction<V>() {
      @Override
      public V apply(Throwable failure) throws Throwable {
        if (type.isInstance(failure)) {
          return fallback.apply(type.cast(failure));
        }
        throw failure;
      }
    }, executor);
  }

  public static <I, O> ChainedFuture<O> transform(ListenableFuture<I> input,
      FutureFunction<? super I, O> function, Executor executor) {
    return ChainedFuture.wrap(input).transform(function, executor);
  }

  /**
   * Fails with TimeoutException, and cancels the input, when the input is not done in time.
   */
  public static <V> ChainedFuture<V> withTimeout(ListenableFuture<V> input, long duration, TimeUnit unit,
      ScheduledExecutorService scheduledExecutor) {
    return new ForwardingChainedFuture<>(Futures.withTimeout(input, duration, unit, scheduledExecutor));
  }

  /**
   * Runs tasks on executor; when executor refuses one, future fails with the refusal.
   */
  public static Executor propagatingExecutor(final Executor executor, final FutureBase<?> future) {
    if (executor == MoreExecutors.directExecutor()) {
      return executor;
    }
    return new Executor() {
      @Override
      public void execute(Runnable task) {
        try {
          executor.execute(task);
        } catch (RejectedExecutionException e) {
          future.setFailure(e);
        }
      }
    };
  }
}
