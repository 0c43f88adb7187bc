/*
 * Flips the shared media player between playing and paused, redraws the play/pause icon, and
 * reschedules the shared hide-controls runnable, so the controls stay up for another hideDelayMs
 * after each tap.
 */
package unnamed;

import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Toggles playback, updates the icon and restarts the auto-hide countdown.
 */
public class PlayPauseClickListener implements View.OnClickListener {
  public final VideoPlayActivity1 activity;

  public PlayPauseClickListener(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (VideoPlayActivity1.mediaPlayer.isPlaying()) {
      VideoPlayActivity1.mediaPlayer.pause();
    } else {
      VideoPlayActivity1.mediaPlayer.start();
    }
    VideoPlayActivity1.updatePlayPauseIcon();
    // Removing the pending hide first keeps only one queued, so repeated taps push the deadline
    // back rather than stacking hides.
    VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
    VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsRunnable, activity.hideDelayMs);
  }
}
