package unnamed;

import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Cycles the video surface from filling the screen (its size at the start) to fitting it, to the
 * video's own size, and back.
 */
public class ScaleModeClickListener implements View.OnClickListener {
  public final VideoPlayActivity1 activity;
  public int mode;

  public ScaleModeClickListener(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    mode = (mode + 1) % 3;
    int videoWidth = VideoPlayActivity1.mediaPlayer.getVideoWidth();
    int videoHeight = VideoPlayActivity1.mediaPlayer.getVideoHeight();
    int width = activity.parentView.getWidth();
    int height = activity.parentView.getHeight();
    if (mode == 1 && videoWidth > 0 && videoHeight > 0) {
      // fit: the whole video shows, with its aspect ratio
      if (videoWidth * height > width * videoHeight) {
        height = width * videoHeight / videoWidth;
      } else {
        width = height * videoWidth / videoHeight;
      }
    } else if (mode == 2) {
      width = videoWidth;
      height = videoHeight;
    }
    VideoPlayActivity1.surfaceLayoutParams.width = width;
    VideoPlayActivity1.surfaceLayoutParams.height = height;
    VideoPlayActivity1.surfaceView.setVideoSize(width, height);
  }
}
