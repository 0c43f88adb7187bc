/*
 * Runnable that passes the stored context, tag, view and activity to the shared view tracker. Any
 * exception from tracking goes to the error reporter with 2021 and -1, so it never escapes run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ViewTrackerRunnable implements Runnable {
  public final Context context;
  public final String tag;
  public final View view;
  public final Activity activity;

  public ViewTrackerRunnable(Context context, String tag, View view, Activity activity) {
    this.context = context;
    this.tag = tag;
    this.view = view;
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      AdTrackingHub.viewTracker.trackView(this.context, this.tag, this.view, this.activity);
    } catch (Exception e) {
      AdTrackingHub.errorReporter.report(2021, -1L, e);
    }
  }
}
