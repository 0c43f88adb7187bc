package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Fails the stage with the cause of an ExecutionException, so later stages see the real failure.
 */
public enum ExecutionErrorUnwrapper implements FutureFunction<ExecutionException, AdRequestResult> {
  INSTANCE;

  @Override
  public AdRequestResult apply(ExecutionException failure) throws Exception {
    Throwable cause = failure.getCause();
    throw cause instanceof Exception ? (Exception) cause : failure;
  }
}
