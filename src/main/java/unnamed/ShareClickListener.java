/*
 * Gathers the files of every folder checked in the list screen's folder adapter and offers them,
 * through the system chooser, to any app that accepts several videos at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import com.raldano.hdmaxplayer.Activityes1.ShowActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Share on either folder list screen: sends every video of the selected folders through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {
  public final Activity activity;

  public ShareClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The screen's folder adapter, looked up the same way AllSelectClickListener does.
    ShowActivity.AlbumAdapter adapter = AllSelectClickListener.albumAdapter(activity);
    SparseBooleanArray selected = adapter.selectedPositions;
    ArrayList<Uri> files = new ArrayList<>();
    // Each key of selectedPositions is a folder position in buckets, and all of that folder's
    // videos are added. Checking Movies with two files adds two file URIs.
    for (int i = 0; i < selected.size(); i++) {
      for (VideoItem video : adapter.buckets.get(selected.keyAt(i)).videos) {
        files.add(Uri.fromFile(new File(video.path)));
      }
    }
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    intent.setType("video/*");
    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
    activity.startActivity(Intent.createChooser(intent, "Share videos"));
  }
}
