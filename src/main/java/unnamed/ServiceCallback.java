package unnamed;

/**
 * Receives a remote service's result; null when there was no service to ask.
 */
public interface ServiceCallback {
  void onResult(Object result);
}
