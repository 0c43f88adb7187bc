/*
 * Toggles the player's static equalizer panel on each click.
 */
package unnamed;

import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Shows the equalizer panel, or hides it when shown.
 */
public class EqualizerClickListener implements View.OnClickListener {
  public final VideoPlayActivity1 activity;

  public EqualizerClickListener(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only VISIBLE counts as shown, so an INVISIBLE panel is shown on click. Hiding uses GONE, so
    // the panel gives up its space.
    boolean shown = VideoPlayActivity1.equalizerLayout.getVisibility() == View.VISIBLE;
    VideoPlayActivity1.equalizerLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
  }
}
