/*
 * Abstract completion check and result accessor for asynchronously produced values.
 */
package unnamed;

public abstract class AsyncResult<TResult> {
  public abstract boolean isDone();

  public abstract TResult getResult();
}
