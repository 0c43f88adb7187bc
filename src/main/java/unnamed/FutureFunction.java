package unnamed;

/**
 * Turns one stage's value (or, when catching, its failure) into the next stage's value.
 */
public interface FutureFunction<I, O> {
  O apply(I input) throws Exception;
}
