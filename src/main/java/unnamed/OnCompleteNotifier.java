/*
 * Runnable that reports completion with an empty list to whatever listener the holder has when it
 * runs. A RemoteException is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Collections;

public final class OnCompleteNotifier implements Runnable {
  public final CompletionListenerHolder source;

  @Override
  public final void run() {
    // The listener is read at run time, so a null listener means nothing happens.
    CompletionListener listener = this.source.listener;
    if (listener != null) {
      try {
        listener.onComplete(Collections.emptyList());
      } catch (RemoteException e) {
        AdLog.logError("Could not notify onComplete event.", e);
      }
    }
  }

  public OnCompleteNotifier(CompletionListenerHolder source) {
    this.source = source;
  }
}
