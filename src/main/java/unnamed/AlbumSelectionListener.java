package unnamed;

import com.raldano.hdmaxplayer.Activityes1.ShowActivity;

/**
 * Ties ShowActivity's folder rows to their screen.
 */
public class AlbumSelectionListener implements ShowActivity.AlbumAdapter.SelectionListener {
  public final ShowActivity activity;

  public AlbumSelectionListener(ShowActivity activity) {
    this.activity = activity;
  }
}
