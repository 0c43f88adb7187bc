package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Hands touches on the player's screen to its gesture handling.
 */
public class MainLayoutTouchListener implements View.OnTouchListener {
  public final VideoPlayActivity1 activity;

  public MainLayoutTouchListener(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return activity.onTouchEvent(event);
  }
}
