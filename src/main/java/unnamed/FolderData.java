package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A scan result. The *Source collections hold what the scan found; the list screens refill the
 * working ones from them.
 */
public class FolderData {
  public ArrayList<String> bucketNames = new ArrayList<>();
  public ArrayList<String> bucketNamesSource = new ArrayList<>();
  public HashMap<String, List<VideoItem>> videosByBucket = new HashMap<>();
  public HashMap<String, List<VideoItem>> videosByBucketSource = new HashMap<>();
  public ArrayList<VideoItem> allVideos = new ArrayList<>();
  public ArrayList<VideoItem> allVideosSource = new ArrayList<>();
  public int totalVideos;
}
