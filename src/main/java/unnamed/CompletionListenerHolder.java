package unnamed;

/**
 * Holds the completion listener, which may be set or cleared at any time.
 */
public class CompletionListenerHolder {
  public volatile CompletionListener listener;
}
