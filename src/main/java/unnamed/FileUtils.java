package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * The app's settings, all in one SharedPreferences file, and a count over a scan.
 */
public class FileUtils {
  public static final String PREFERENCES = "ConnectPreferences";

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  /** An absent key reads as "". */
  public static String getString(Context context, String key) {
    return preferences(context).getString(key, "");
  }

  public static void putString(Context context, String key, String value) {
    preferences(context).edit().putString(key, value).apply();
  }

  /** An absent key reads as 0. */
  public static int getInt(Context context, String key) {
    return preferences(context).getInt(key, 0);
  }

  public static void putInt(Context context, String key, int value) {
    preferences(context).edit().putInt(key, value).apply();
  }

  public static int countVideos(Map<String, List<VideoItem>> videosByBucket) {
    int count = 0;
    for (List<VideoItem> videos : videosByBucket.values()) {
      count += videos.size();
    }
    return count;
  }
}
