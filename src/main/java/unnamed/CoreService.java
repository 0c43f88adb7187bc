/*
 * A holder for the service's dependencies. Each one is given once at construction and never
 * reassigned.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The core service and what it is built from.
 */
public class CoreService {
  public final Context context;
  public final Executor executor;
  public final ConfigStore config;
  public final StorageService storage;
  public final HttpClientService httpClient;
  /**
   * Request handlers keyed by string. The caller's map is stored as it is, so the caller's later
   * changes show through.
   */
  public final HashMap<String, RequestHandler> handlers;

  public CoreService(Context context, Executor executor, ConfigStore config, StorageService storage,
      HttpClientService httpClient, HashMap<String, RequestHandler> handlers) {
    this.context = context;
    this.executor = executor;
    this.config = config;
    this.storage = storage;
    this.httpClient = httpClient;
    this.handlers = handlers;
  }
}
