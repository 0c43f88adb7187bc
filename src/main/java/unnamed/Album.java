package unnamed;

import java.util.ArrayList;

/**
 * The videos of one folder (media bucket).
 */
public class Album {
  public ArrayList<VideoItem> videos = new ArrayList<>();
  public String bucketId;
  public String bucketName;
  public String folderPath;
}
