/*
 * Called with a finished scan result, from which the list screens fill their data.
 */
package unnamed;

public interface DataLoadListener {
  void onDataLoaded(FolderData folderData);
}
