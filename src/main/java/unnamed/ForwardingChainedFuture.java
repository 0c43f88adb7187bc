package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A ChainedFuture that completes as the future it wraps does.
 */
public final class ForwardingChainedFuture<V> extends ChainedFuture<V> {
  public ForwardingChainedFuture(ListenableFuture<? extends V> delegate) {
    setFuture(delegate);
  }
}
