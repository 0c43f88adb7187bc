package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A settable future: the first setResult or setFailure completes it.
 */
public class FutureBase<V> extends AbstractFuture<V> {
  public boolean setResult(V value) {
    return set(value);
  }

  public boolean setFailure(Throwable failure) {
    return setException(failure);
  }
}
