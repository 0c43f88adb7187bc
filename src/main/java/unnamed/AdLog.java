/*
 * Writes errors to the platform log under the tag "Ads", together with the throwable's stack
 * trace.
 */
package unnamed;

import android.util.Log;

public final class AdLog {
  private AdLog() {
  }

  public static void logError(String message, Throwable error) {
    Log.e("Ads", message, error);
  }
}
