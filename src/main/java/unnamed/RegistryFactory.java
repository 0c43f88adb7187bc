/*
 * Factory whose get builds a new RegistryService from the current values of its registry provider
 * and executor provider. Each call yields a distinct instance.
 */
package unnamed;

public final class RegistryFactory implements InstanceFactory {
  public final ProviderSource<RequestRegistry> registryProvider;
  public final ProviderSource<ListeningTaskExecutor> executorProvider;

  public RegistryFactory(
      ProviderSource<RequestRegistry> registry, ProviderSource<ListeningTaskExecutor> executor) {
    this.registryProvider = registry;
    this.executorProvider = executor;
  }

  @Override
  public final Object get() {
    return new RegistryService(registryProvider.get(), executorProvider.get());
  }
}
