package unnamed;

/**
 * Futures that are complete from the start.
 */
public final class CompletedFuture {
  private CompletedFuture() {
  }

  public static final class Failed<V> extends ChainedFuture<V> {
    public Failed(Throwable failure) {
      setFailure(failure);
    }
  }
}
