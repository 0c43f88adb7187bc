package unnamed;

import android.os.RemoteException;

import java.util.List;

/**
 * A remote listener, handed in by the process that asked, told when the work is complete.
 */
public interface CompletionListener {
  void onComplete(List<?> results) throws RemoteException;
}
