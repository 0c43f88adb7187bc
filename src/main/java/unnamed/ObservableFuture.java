package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that runs listeners once it completes.
 */
public interface ObservableFuture<V> extends ListenableFuture<V> {
}
