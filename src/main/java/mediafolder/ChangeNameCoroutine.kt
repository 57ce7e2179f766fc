/*
 * Renames a folder by reloading its row from the folder DAO, setting the new name, resetting
 * syncStatus to 0, writing the row back, refreshing the settings fragment and scheduling a storage
 * sync. ChangeNameCoroutine wraps this as a suspend function of a CoroutineScope so it can be
 * launched directly; the scope argument is ignored.
 */
package mediafolder

import app.folder.dao.FolderWithMedia
import app.folder.dao.VaultDatabaseHolder
import app.util.AppUtilsKt.scheduleStorageSync
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.modules.media.folder.FolderSettingFragment

suspend inline fun changeName(
    folderState: FolderWithMedia,
    newName: String,
    fragment: FolderSettingFragment
) {
    // If the folder row no longer exists, the function returns before any write, refresh or sync.
    val folder = VaultDatabaseHolder.instance.folderDao
        .getFolderById(folderState.folder.folderId) ?: return
    folder.folderName = newName
    folder.syncStatus = 0

    VaultDatabaseHolder.instance.folderDao.updateFolders(folder)
    // The refresh comes after updateFolders, so the fragment reads the renamed row.
    fragment.loadFolderInfo()

    scheduleStorageSync()
}

class ChangeNameCoroutine(
    private val folderState: FolderWithMedia,
    private val newName: String,
    private val fragment: FolderSettingFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = changeName(folderState, newName, fragment)
}
