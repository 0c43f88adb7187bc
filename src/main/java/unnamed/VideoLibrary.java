package unnamed;

/**
 * When set, the player plays one item and then leaves.
 */
public class VideoLibrary {
  public static boolean playSingle;
}
