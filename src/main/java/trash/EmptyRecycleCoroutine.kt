package trash

import app.folder.dao.VaultDatabaseHolder
import java.io.File
import master.app.photo.vault.database.Media

suspend fun emptyRecycleCoroutine(mediaList: List<Media>) {
    for (media in mediaList) {
        // mark the item as emptied from the trash
        media.deletedStatus = Media.DELETE_STATUS_REMOVED
        // The row is deleted before any file is removed, so a failed file delete still leaves
        // the item gone from the trash.
        VaultDatabaseHolder.instance.getMediaDao().deleteMedia(media)
        if (media.localPath != null) {
            // Errors are swallowed so one bad path never stops the rest of the list.
            try {
                val file = File(media.localPath!!)
                if (file.exists()) file.delete()
            } catch (ignore: Exception) {
            }
        }
        if (media.thumbnailPath != null) {
            try {
                val file = File(media.thumbnailPath!!)
                if (file.exists()) file.delete()
            } catch (ignore: Exception) {
            }
        }
    }
}
