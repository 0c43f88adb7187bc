package unnamed;

/**
 * Gives a catching stage its value from the failure of the stage before. Throwing fails the stage.
 */
public interface ValueFunction<V> {
  V apply(Throwable failure) throws Throwable;
}
