package unnamed;

import java.io.Serializable;

/**
 * One video as the media scan found it. size holds the byte count as text.
 */
public class VideoItem implements Serializable {
  public String path;
  public String name;
  public String title;
  public String size;
  public String lastModified;
  public String bucketId;
  public String bucketName;
  public String folderPath;
}
