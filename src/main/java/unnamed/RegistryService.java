package unnamed;

/**
 * The request registry service and what it is built from.
 */
public class RegistryService {
  public final RequestRegistry registry;
  public final ListeningTaskExecutor executor;

  public RegistryService(RequestRegistry registry, ListeningTaskExecutor executor) {
    this.registry = registry;
    this.executor = executor;
  }
}
