/*
 * Runs a full storage sync with fresh workers, and folder sync finishes before media sync starts.
 */
package app.sync.folder

class StorageSyncManager {

  /**
   * 1. Synchronize folders
   * 2. Synchronize media
   */
  suspend fun startSync() {
    val folderSync = FolderSyncWork()
    folderSync.sync()

    val mediaSync = MediaSyncWork()
    mediaSync.sync()
  }
}
