package unnamed;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Run on the player's scheduler: asks the monitor handler to refresh the time labels and bars.
 */
public class MonitorTask implements Runnable {
  public final VideoPlayActivity1 activity;

  public MonitorTask(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.monitorHandler.sendEmptyMessage(0);
  }
}
