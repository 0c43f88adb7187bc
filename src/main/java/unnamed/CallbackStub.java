/*
 * Stub tied to a RemoteServiceClient. dispatchRequest registers the callback with the owner's
 * service, and dispatchEmpty hands the callback a null result directly.
 */
package unnamed;

import android.os.RemoteException;

public final class CallbackStub extends RemoteServiceClient.Stub {
  public final RemoteServiceClient owner;
  public final ServiceCallback callback;

  public CallbackStub(RemoteServiceClient owner, final ServiceCallback callback) {
    // Stub is an inner class of RemoteServiceClient, so the owner instance must qualify the super
    // call.
    owner.super(true);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void dispatchRequest() throws RemoteException {
    this.owner.service.registerCallback(this.callback);
  }

  @Override
  public final void dispatchEmpty() {
    this.callback.onResult(null);
  }
}
