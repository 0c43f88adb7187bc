/*
 * Starts a background thread as soon as it is constructed. That thread reads every row of
 * MediaStore's external video table, newest first, into VideoItems and groups them by bucket id in
 * a FolderData. It then posts the result to the activity's UI thread. dataLoadListener is read
 * only in that posted step, so a task built on the UI thread can have its listener assigned right
 * after construction.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Scans MediaStore's video table off the main thread, groups the videos by bucket and hands the
 * result to dataLoadListener on the main thread.
 */
public class VideoScanTask {
  /**
   * scan reads these columns by index 0 to 6, so their order must match those reads.
   */
  private static final String[] COLUMNS = {
      MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.TITLE,
      MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.BUCKET_ID,
      MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
  public final Activity activity;
  public final int id;
  public DataLoadListener dataLoadListener;

  public VideoScanTask(Activity activity, int id) {
    this.activity = activity;
    this.id = id;
    new Thread(this::scan).start();
  }

  private void scan() {
    final FolderData data = new FolderData();
    // try-with-resources closes the cursor even when reading throws. A null cursor, which query
    // can return, just leaves the FolderData empty.
    try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        COLUMNS, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
      while (cursor != null && cursor.moveToNext()) {
        VideoItem item = new VideoItem();
        item.path = cursor.getString(0);
        item.name = cursor.getString(1);
        item.title = cursor.getString(2);
        item.size = cursor.getString(3);
        item.lastModified = cursor.getString(4);
        item.bucketId = cursor.getString(5);
        item.bucketName = cursor.getString(6);
        // The folder is the parent of the file path: /sdcard/Movies for /sdcard/Movies/a.mp4.
        item.folderPath = new File(item.path).getParent();
        // The first video of a bucket creates its list and records the bucket's name once.
        // bucketNamesSource therefore follows the order in which buckets first appear, newest
        // video first.
        if (!data.videosByBucketSource.containsKey(item.bucketId)) {
          data.videosByBucketSource.put(item.bucketId, new ArrayList<VideoItem>());
          data.bucketNamesSource.add(item.bucketName);
        }
        data.videosByBucketSource.get(item.bucketId).add(item);
        data.allVideosSource.add(item);
      }
    }
    // Delivery moves to the UI thread; if no listener is set by then, the result is dropped.
    activity.runOnUiThread(() -> {
      if (dataLoadListener != null) {
        dataLoadListener.onDataLoaded(data);
      }
    });
  }
}
