/*
 * Inserts a new folder row for the fragment's media type, with a random UUID and the current time,
 * then refreshes the fragment's folders and schedules a storage sync.
 */
package mediafolder

import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import app.util.AppUtilsKt.scheduleStorageSync
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun createFolder(name: String, fragment: MediaBaseFolderFragment) {
    VaultDatabaseHolder.instance.folderDao.insertFolders(
        Folder(
            UUID.randomUUID().toString(), name, System.currentTimeMillis(), null, 0,
            fragment.mediaType, 0, false
        )
    )
    fragment.refreshFolders()
    scheduleStorageSync()
}

/**
 * Wraps createFolder as a suspend lambda; the scope argument and the continuation parameter are
 * ignored.
 */
class CreateFolderCoroutine(
    private val name: String,
    private val fragment: MediaBaseFolderFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = createFolder(name, fragment)
}
