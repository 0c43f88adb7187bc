package unnamed;

import java.util.ArrayList;

/**
 * The folders of the last scan, shared by the list screens and the player.
 */
public class AlbumStore {
  public static ArrayList<Album> albums = new ArrayList<>();
  public static boolean playerLaunched;
  public static boolean fromSearch;
}
