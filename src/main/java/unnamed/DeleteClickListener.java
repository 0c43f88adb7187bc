package unnamed;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;

import java.util.ArrayList;

/**
 * The grid's delete button: after a Yes/No dialog, Yes deletes the selected videos and drops them
 * from the list; No keeps everything.
 */
public class DeleteClickListener implements View.OnClickListener {
  public final VideoListActivity11 activity;

  public DeleteClickListener(VideoListActivity11 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new AlertDialog.Builder(activity)
        .setTitle(" Delete ")
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            deleteSelected();
          }
        })
        .setNegativeButton("No", null)
        .show();
  }

  public void deleteSelected() {
    VideoGridAdapter adapter = VideoListActivity11.mediaAdapter;
    SparseBooleanArray selected = adapter.selectedItems;
    ArrayList<VideoItem> deleted = new ArrayList<>();
    for (int i = 0; i < selected.size(); i++) {
      VideoItem video = activity.videoList.get(selected.keyAt(i));
      activity.deleteFromMediaStore(video.path);
      deleted.add(video);
    }
    activity.videoList.removeAll(deleted);
    if (activity.videoList.isEmpty()) {
      // the title and the last-play row read the first video, so an emptied folder closes
      activity.finish();
    } else {
      adapter.clearSelection();
    }
  }
}
