package unnamed;

/**
 * Counts how ad loads ended and keeps the last outcome's details.
 */
public class AdLoadMonitor {
  public int succeeded;
  public int failed;
  public AdRequestResult lastResult;
  public String lastHttpCode;

  public synchronized void onLoadSucceeded(AdRequestResult result) {
    succeeded++;
    lastResult = result;
  }

  public synchronized void onLoadFailed(Throwable failure, String httpCode) {
    failed++;
    lastHttpCode = httpCode;
    AdLog.logError("Ad request failed.", failure);
  }
}
