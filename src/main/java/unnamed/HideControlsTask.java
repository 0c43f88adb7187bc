package unnamed;

import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * The player's auto-hide: hides the controls when they are shown.
 */
public class HideControlsTask implements Runnable {
  @Override
  public void run() {
    if (VideoPlayActivity1.bottomControls.getVisibility() == View.VISIBLE
        && VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
      VideoPlayActivity1.toggleControls();
    }
  }
}
