package unnamed;

import android.content.Context;

/**
 * Stores the settings' defaults that the screens parse, once, on a fresh install.
 */
public class MediaLoader {
  public final Context context;

  public MediaLoader(Context context) {
    this.context = context;
  }

  public void load() {
    if (FileUtils.getString(context, "SHOW_RESUME1").isEmpty()) {
      FileUtils.putString(context, "SHOW_RESUME1", "0");
    }
  }
}
