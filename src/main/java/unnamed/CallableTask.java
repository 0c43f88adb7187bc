/*
 * Adapts a Callable to AbstractTask. compute runs the callable, and complete passes its value or
 * error into the paired RunnableFutureTask, which also answers isTaskDone.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask<T> extends AbstractTask<T> {
  public final RunnableFutureTask<T> future;

  public final Callable<T> callable;

  public CallableTask(RunnableFutureTask<T> future, Callable<T> callable) {
    this.future = future;
    // A null callable throws NullPointerException here, before any field is set.
    callable.getClass();
    this.callable = callable;
  }

  @Override
  public final boolean isTaskDone() {
    return this.future.isDone();
  }

  @Override
  public final void complete(T result, Throwable error) {
    if (error == null) {
      future.setResult(result);
    } else {
      future.setFailure(error);
    }
  }

  @Override
  public final T compute() throws Exception {
    return callable.call();
  }

  @Override
  public final String describeTask() {
    return callable.toString();
  }
}
