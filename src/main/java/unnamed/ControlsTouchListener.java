/*
 * Keeps the player's controls up while the control bar is being touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Touching the control bar restarts the auto-hide countdown.
 */
public class ControlsTouchListener implements View.OnTouchListener {
  public final VideoPlayActivity1 activity;

  public ControlsTouchListener(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Removing the pending hide first keeps a single countdown. Without it, each touch would queue
    // one more hide.
    VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
    VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsRunnable, activity.hideDelayMs);
    // Returning true stops the view's own touch handling from running.
    return true;
  }
}
