/*
 * Two replaceable static hooks. The default tracker records each view with its tag, and the
 * default reporter logs the error with its code and value. Both fields are volatile, so a
 * replacement set on one thread is seen by the others.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Where ad views are tracked and tracking errors are reported.
 */
public final class AdTrackingHub {
  public interface ViewTracker {
    void trackView(Context context, String tag, View view, Activity activity);
  }

  public interface ErrorReporter {
    void report(int code, long value, Throwable error);
  }

  /** The tracked views and their tags. */
  public static final Map<View, String> trackedViews = new WeakHashMap<>();

  public static volatile ViewTracker viewTracker = new ViewTracker() {
    @Override
    public void trackView(Context context, String tag, View view, Activity activity) {
      // WeakHashMap is not thread-safe, so each write locks the map, and readers need the same
      // lock. An entry disappears once its view has no other strong reference, and a view tracked
      // twice keeps only its latest tag.
      synchronized (trackedViews) {
        trackedViews.put(view, tag);
      }
    }
  };

  public static volatile ErrorReporter errorReporter = new ErrorReporter() {
    @Override
    public void report(int code, long value, Throwable error) {
      AdLog.logError("Ad tracking error " + code + " (" + value + ").", error);
    }
  };

  private AdTrackingHub() {
  }
}
