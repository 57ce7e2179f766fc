package mediafolder

import app.folder.dao.FolderWithMedia
import app.folder.dao.VaultDatabaseHolder
import app.util.scheduleStorageSync
import master.app.photo.vault.modules.media.folder.FolderSettingFragment

suspend inline fun changeName(
    folderState: FolderWithMedia,
    newName: String,
    fragment: FolderSettingFragment
) {
    // Rereads the stored row so only its name and sync status change.
    val folder = VaultDatabaseHolder.instance.folderDao
        .getFolderById(folderState.folder.folderId)
    folder.folderName = newName
    folder.syncStatus = 0

    VaultDatabaseHolder.instance.folderDao.insertFolders(folder)
    // Reload so the fragment shows the new name.
    fragment.loadFolderInfo()

    scheduleStorageSync()
}
