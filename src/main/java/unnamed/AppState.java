package unnamed;

import android.app.Application;

/**
 * The application object, registered in the manifest. Holds the flags the screens share.
 */
public class AppState extends Application {
  public static boolean refreshPending;
  public static boolean needsRefresh;
  public static boolean backPressed;
  public static int backPressCount;
  private static AppState instance;

  public static AppState getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
