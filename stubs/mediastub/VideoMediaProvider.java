// Stand-in for Android's media provider, which Robolectric lacks. It indexes the video files under
// one folder (root) and answers the MediaStore calls the app makes: a query of the video table and
// a "_data=?" delete, which deletes the file as Android does. The start example and the tests
// register it under the "media" authority; the app never does.
package mediastub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoMediaProvider extends ContentProvider {
  private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".avi", ".3gp", ".webm", ".mov"};
  public static File root;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(projection);
    for (File file : videos(root, new ArrayList<File>())) {
      Object[] row = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) {
        row[i] = column(file, projection[i]);
      }
      cursor.addRow(row);
    }
    return cursor;
  }

  private static Object column(File file, String name) {
    File folder = file.getParentFile();
    switch (name) {
      case MediaStore.MediaColumns.DATA:
        return file.getAbsolutePath();
      case MediaStore.MediaColumns.DISPLAY_NAME:
        return file.getName();
      case MediaStore.MediaColumns.TITLE:
        return file.getName().substring(0, file.getName().lastIndexOf('.'));
      case MediaStore.MediaColumns.SIZE:
        return file.length();
      case MediaStore.MediaColumns.DATE_MODIFIED:
        return file.lastModified() / 1000;
      case MediaStore.Video.VideoColumns.BUCKET_ID:
        return folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode();
      case MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME:
        return folder.getName();
      default:
        return null;
    }
  }

  private static List<File> videos(File folder, List<File> found) {
    File[] children = folder == null ? null : folder.listFiles();
    if (children != null) {
      for (File child : children) {
        if (child.isDirectory()) {
          videos(child, found);
        } else if (isVideo(child)) {
          found.add(child);
        }
      }
    }
    return found;
  }

  private static boolean isVideo(File file) {
    String name = file.getName().toLowerCase(Locale.ROOT);
    for (String extension : VIDEO_EXTENSIONS) {
      if (name.endsWith(extension)) {
        return true;
      }
    }
    return false;
  }

  /** Deletes the indexed video whose path is the one argument of a "_data=?" selection. */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int deleted = 0;
    for (File file : videos(root, new ArrayList<File>())) {
      if (file.getAbsolutePath().equals(selectionArgs[0]) && file.delete()) {
        deleted++;
      }
    }
    return deleted;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }
}
