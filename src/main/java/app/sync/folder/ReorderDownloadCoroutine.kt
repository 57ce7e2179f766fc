/*
 * Sorts pending downloads in place with IndexComparator, keyed by each folder's position in the
 * folder DAO list.
 */
package app.sync.folder

import app.folder.dao.VaultDatabaseHolder
import master.app.photo.vault.database.Media
import n4.IndexComparator

suspend fun reorderDownloadCoroutine(downloads: MutableList<Media>) {
  val folders = VaultDatabaseHolder.instance.getFolderDao().getAllFolders()
  // A repeated folderId keeps its last index.
  val indexMap = hashMapOf<String, Int>().apply { folders.forEachIndexed { index, folder -> put(folder.folderId, index) } }
  val comparator = IndexComparator(indexMap)
  downloads.sortWith(comparator)
}
