package unnamed;

/**
 * A unit of work: run computes, then completes with the value or the failure, unless the task was
 * done already.
 */
public abstract class AbstractTask<T> implements Runnable {
  public abstract boolean isTaskDone();

  public abstract void complete(T result, Throwable error);

  public abstract T compute() throws Exception;

  public abstract String describeTask();

  @Override
  public final void run() {
    if (isTaskDone()) {
      return;
    }
    T result = null;
    Throwable error = null;
    try {
      result = compute();
    } catch (Throwable t) {
      error = t;
    }
    if (!isTaskDone()) {
      complete(result, error);
    }
  }

  @Override
  public String toString() {
    return describeTask();
  }
}
