package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.Activityes1.ShowActivity;
import com.raldano.hdmaxplayer.R;

/**
 * Select all on either folder list screen: selects every folder, or clears the selection when all
 * are selected already.
 */
public class AllSelectClickListener implements View.OnClickListener {
  public final Activity activity;

  public AllSelectClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ShowActivity.AlbumAdapter adapter = albumAdapter(activity);
    if (adapter.getSelectedCount() == adapter.buckets.size()) {
      adapter.clearSelection();
      return;
    }
    for (int i = 0; i < adapter.buckets.size(); i++) {
      adapter.setItemSelected(i, true);
    }
  }

  /** The adapter that the screen's folder list shows. */
  static ShowActivity.AlbumAdapter albumAdapter(Activity activity) {
    RecyclerView list = activity.findViewById(R.id.album_recyclerview);
    return (ShowActivity.AlbumAdapter) list.getAdapter();
  }
}
