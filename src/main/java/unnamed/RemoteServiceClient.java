package unnamed;

import android.os.RemoteException;

/**
 * A client of a remote service, which is there once bound (service not null).
 */
public class RemoteServiceClient {
  /** The remote side, handed in when the service is bound. */
  public interface Service {
    void registerCallback(ServiceCallback callback) throws RemoteException;
  }

  public volatile Service service;

  /**
   * A request to the service: dispatchRequest runs when the service is there, dispatchEmpty when
   * it is not.
   */
  public abstract class Stub implements Runnable {
    public final boolean logFailures;

    public Stub(boolean logFailures) {
      this.logFailures = logFailures;
    }

    public abstract void dispatchRequest() throws RemoteException;

    public abstract void dispatchEmpty();

    @Override
    public void run() {
      if (service == null) {
        dispatchEmpty();
        return;
      }
      try {
        dispatchRequest();
      } catch (RemoteException e) {
        if (logFailures) {
          AdLog.logError("Remote service call failed.", e);
        }
      }
    }
  }
}
