/*
 * Wraps an executor. submit turns a Callable into a RunnableFutureTask, hands it to the executor
 * and returns that task as the future. execute passes plain tasks straight through.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs work on its executor and hands back futures of it.
 */
public class ListeningTaskExecutor implements Executor {
  public final Executor executor;

  public ListeningTaskExecutor(Executor executor) {
    this.executor = executor;
  }

  public <T> ListenableFuture<T> submit(Callable<T> callable) {
    RunnableFutureTask<T> future = new RunnableFutureTask<>(callable);
    // If the executor rejects the task, the exception reaches the caller and no future is
    // returned.
    executor.execute(future);
    return future;
  }

  @Override
  public void execute(Runnable command) {
    executor.execute(command);
  }
}
