/*
 * Starts the player at the position and folder saved in the settings, marking the launch as a last
 * play.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * The last-play button of either folder list screen: reopens the last played video of its folder.
 */
public class LastPlayClickListener implements View.OnClickListener {
  public final Activity activity;

  public LastPlayClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // With no folders in the store, a toast is shown and nothing starts.
    if (AlbumStore.albums.size() <= 0) {
      Toast.makeText(activity.getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
    } else if (!FileUtils.getString(activity, "LAST_POSITON1").isEmpty()
        && !FileUtils.getString(activity, "LAST_GROUP_POSITON1").isEmpty()) {
      // Reached only when both saved values are non-empty. An absent key reads as "", so if either
      // value is missing the click does nothing.
      Intent intent = new Intent(activity, VideoPlayActivity1.class);
      // Integer.valueOf throws NumberFormatException if the saved position is not a number.
      intent.putExtra("position", Integer.valueOf(FileUtils.getString(activity, "LAST_POSITON1")));
      intent.putExtra("group", FileUtils.getString(activity, "LAST_GROUP_POSITON1"));
      intent.putExtra("type", "lastplay");
      // Request code 200 lets onActivityResult tell this return apart from others.
      activity.startActivityForResult(intent, 200);
    }
  }
}
