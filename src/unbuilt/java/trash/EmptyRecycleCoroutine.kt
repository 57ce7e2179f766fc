package trash

import app.folder.dao.VaultDatabaseHolder
import java.io.File
import master.app.photo.vault.database.Media

suspend fun emptyRecycleCoroutine(mediaList: List<Media>) {
    for (media in mediaList) {
        // mark the item as emptied from the trash
        media.deletedStatus = 2
        // The row is saved with status 2 before any file is removed, so a failed delete still
        // leaves the item marked emptied.
        VaultDatabaseHolder.getMediaDao().insertMedia(media)
        if (media.getLocalPath() != null) {
            // Errors are swallowed so one bad path never stops the rest of the list.
            try {
                val file = File(media.getLocalPath())
                if (file.exists()) file.delete()
            } catch (ignore: Exception) {
            }
        }
        if (media.getThumbnailPath() != null) {
            try {
                val file = File(media.getThumbnailPath())
                if (file.exists()) file.delete()
            } catch (ignore: Exception) {
            }
        }
    }
}
