/*
 * Factory whose get builds a new SignalService from the collector provider's current value on
 * every call.
 */
package unnamed;

public final class ServiceProviderFactory implements InstanceFactory {
  public final ProviderSource<SignalCollector> collectorProvider;

  public ServiceProviderFactory(SdkModule sdkModule, ProviderSource<SignalCollector> collector) {
    this.collectorProvider = collector;
  }

  @Override
  public final Object get() {
    return new SignalService(collectorProvider.get());
  }
}
