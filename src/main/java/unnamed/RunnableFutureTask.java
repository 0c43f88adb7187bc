package unnamed;

import java.util.concurrent.Callable;

/**
 * A future that running completes with its callable's value or exception.
 */
public final class RunnableFutureTask<T> extends FutureBase<T> implements Runnable {
  public final CallableTask<T> task;

  public RunnableFutureTask(Callable<T> callable) {
    this.task = new CallableTask<>(this, callable);
  }

  @Override
  public void run() {
    task.run();
  }
}
