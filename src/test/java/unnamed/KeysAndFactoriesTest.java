/*
 * Covers two areas: the symmetric key manager, whose parseKey reads a serialized key format and
 * whose createKey makes key material from it, and the factories that build services from
 * ProviderSource values. Current lets a test swap a provider's value between gets, which shows
 * that each factory get reads its providers again and builds a new service instead of keeping one.
 * The last test checks that InstanceCreatorMap keeps the map it is given and prints as that map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.junit.Test;

public class KeysAndFactoriesTest {
  /**
   * JUnit makes a new test instance per test, so each test gets its own manager.
   */
  private final SymmetricKeyManager manager =
      new SymmetricKeyManager(new SymmetricKeyTypeManager(), SymmetricKeyFormat.class);

  /**
   * Each int is cut to its low byte, so 0xff becomes -1.
   */
  private static ByteString bytes(int... values) {
    byte[] bytes = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      bytes[i] = (byte) values[i];
    }
    return ByteString.copyFrom(bytes, 0, bytes.length);
  }

  @Test
  public void createKeyGivesFreshVersionZero32ByteKeys() throws Exception {
    SymmetricKeyFormat format = manager.parseKey(bytes(0x08, 0x10));
    SymmetricKeyProto first = manager.createKey(format);
    SymmetricKeyProto second = manager.createKey(format);
    assertEquals(0, first.getVersion());
    assertEquals(32, first.getKeyValue().toByteArray().length);
    assertEquals(32, second.getKeyValue().toByteArray().length);
    // Two keys from one format differ, so createKey draws new material on each call rather than
    // deriving it from the format.
    assertFalse(Arrays.equals(first.getKeyValue().toByteArray(), second.getKeyValue().toByteArray()));
  }

  @Test
  public void parseKeyReadsTheFormatAndRefusesGarbage() throws Exception {
    assertEquals(32, manager.parseKey(bytes(0x08, 0x20)).getKeySize());
    assertEquals(16, manager.parseKey(bytes(0x12, 0x01, 0x00, 0x08, 0x10)).getKeySize());
    // Each input must raise InvalidProtocolBufferException; if parseKey returns, fail ends the
    // test.
    for (ByteString garbage : Arrays.asList(bytes(0x08), bytes(0x08, 0xff), bytes(0x0f), bytes(0x12, 0x05, 0x01))) {
      try {
        manager.parseKey(garbage);
        fail("parsed garbage");
      } catch (InvalidProtocolBufferException expected) {
      }
    }
  }

  /** A provider whose value the test changes between gets. */
  private static final class Current<T> implements ProviderSource<T> {
    /**
     * Package-visible and mutable so the test can swap it and compare identities with what
     * services hold.
     */
    T value;

    Current(T value) {
      this.value = value;
    }

    @Override
    public T get() {
      return value;
    }
  }

  @Test
  public void factoriesBuildANewServiceFromTheCurrentValues() {
    Current<Executor> executor = new Current<>(Runnable::run);
    Current<ConfigStore> config = new Current<>(new ConfigStore());
    Current<StorageService> storage = new Current<>(new StorageService());
    Current<HttpClientService> http = new Current<>(new HttpClientService());
    Current<HashMap<String, RequestHandler>> handlers = new Current<>(new HashMap<String, RequestHandler>());
    // The Context provider yields null; none of the checks here needs it.
    CoreServiceFactory coreFactory = CoreServiceFactory.create(new Current<Context>(null), executor, config, storage, http, handlers);
    CoreService core = (CoreService) coreFactory.get();
    assertSame(executor.value, core.executor);
    assertSame(storage.value, core.storage);
    assertSame(http.value, core.httpClient);
    assertSame(handlers.value, core.handlers);
    // After config changes, the next get builds a separate CoreService holding the new config.
    config.value = new ConfigStore();
    CoreService again = (CoreService) coreFactory.get();
    assertNotSame(core, again);
    assertSame(config.value, again.config);

    Current<RequestRegistry> registry = new Current<>(new RequestRegistry());
    Current<ListeningTaskExecutor> tasks = new Current<>(new ListeningTaskExecutor(Runnable::run));
    RegistryFactory registryFactory = new RegistryFactory(registry, tasks);
    // Swapped after the factory is built but before get, and the service still gets the new
    // registry, so the factory keeps providers, not values.
    registry.value = new RequestRegistry();
    RegistryService registryService = (RegistryService) registryFactory.get();
    assertSame(registry.value, registryService.registry);
    assertSame(tasks.value, registryService.executor);

    Current<SignalCollector> collector = new Current<>(new SignalCollector());
    ServiceProviderFactory signals = new ServiceProviderFactory(new SdkModule(), collector);
    SignalService first = (SignalService) signals.get();
    collector.value = new SignalCollector();
    assertSame(collector.value, ((SignalService) signals.get()).collector);
    // A service from an earlier get keeps the collector it was built with.
    assertNotSame(collector.value, first.collector);
  }

  @Test
  public void instanceCreatorMapShowsItsMap() {
    HashMap<Type, Object> creators = new HashMap<>();
    creators.put(String.class, "creator");
    InstanceCreatorMap map = new InstanceCreatorMap(creators);
    assertSame(creators, map.instanceCreators);
    // toString matches that of an equal plain map.
    assertEquals(Collections.singletonMap(String.class, "creator").toString(), map.toString());
  }
}
