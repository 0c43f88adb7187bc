/*
 * Factory holding six providers. Each get call reads all of them and builds a new CoreService from
 * their current values. Providers are only stored at construction and are not queried until get
 * runs, so their lookups are deferred until an instance is requested.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class CoreServiceFactory implements InstanceFactory {
  public final ProviderSource<Context> contextProvider;
  public final ProviderSource<Executor> executorProvider;
  public final ProviderSource<ConfigStore> configProvider;
  public final ProviderSource<StorageService> storageProvider;
  public final ProviderSource<HttpClientService> httpClientProvider;
  public final ProviderSource<HashMap<String, RequestHandler>> handlersProvider;

  public CoreServiceFactory(
      ProviderSource<Context> context,
      ProviderSource<Executor> executor,
      ProviderSource<ConfigStore> config,
      ProviderSource<StorageService> storage,
      ProviderSource<HttpClientService> httpClient,
      ProviderSource<HashMap<String, RequestHandler>> handlers) {
    this.contextProvider = context;
    this.executorProvider = executor;
    this.configProvider = config;
    this.storageProvider = storage;
    this.httpClientProvider = httpClient;
    this.handlersProvider = handlers;
  }

  public static CoreServiceFactory create(
      ProviderSource<Context> context,
      ProviderSource<Executor> executor,
      ProviderSource<ConfigStore> config,
      ProviderSource<StorageService> storage,
      ProviderSource<HttpClientService> httpClient,
      ProviderSource<HashMap<String, RequestHandler>> handlers) {

    // Static creation path that does the same as calling the constructor with the same six
    // providers.
    return new CoreServiceFactory(context, executor, config, storage, httpClient, handlers);
  }

  @Override
  public final Object get() {
    // Every provider is queried again on each call, so each get returns a distinct CoreService.
    // Whether the inner dependencies are shared between instances depends only on what the
    // providers return. The argument order must match the CoreService constructor: context,
    // executor, config, storage, HTTP client, handlers map.
    return new CoreService(
        contextProvider.get(),
        executorProvider.get(),
        configProvider.get(),
        storageProvider.get(),
        httpClientProvider.get(),
        handlersProvider.get());
  }
}
