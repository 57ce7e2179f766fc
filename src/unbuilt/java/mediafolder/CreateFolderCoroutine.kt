package mediafolder

import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import app.util.scheduleStorageSync
import java.util.UUID

/**
 * The folder gets a random UUID and the fragment's mediaType as its category. The refresh and the
 * storage sync only follow after the write returns.
 */
suspend fun createFolder(name: String, fragment: MediaBaseFolderFragment) {
    VaultDatabaseHolder.photoDao.updateFolders(
        Folder(
            folderId = UUID.randomUUID().toString(),
            folderName = name,
            folderCategory = fragment.mediaType
        )
    )
    fragment.refreshFolders()
    scheduleStorageSync()
}
