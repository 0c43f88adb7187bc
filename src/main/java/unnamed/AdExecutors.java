/*
 * One shared cached pool that makes threads as needed and reuses idle ones. Being daemons, its
 * threads do not keep the process's JVM alive.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
  /** Daemon threads for the ad loading's callbacks. */
  public static final Executor BACKGROUND = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "ad-background");
    thread.setDaemon(true);
    return thread;
  });

  private AdExecutors() {
  }
}
