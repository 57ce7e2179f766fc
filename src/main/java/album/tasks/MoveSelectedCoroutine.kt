/*
 * Moves the given media into the given folder by passing its folderId to the album fragment.
 */
package album.tasks

import app.folder.dao.Folder
import master.app.photo.vault.database.Media

class MoveSelectedCoroutine(
    private val album: ViewableMediaAlbumBaseFragment,
    private val media: List<Media>,
    private val folder: Folder
) {
    suspend fun run() {
        album.moveMediaToFolder(media, folder.folderId)
    }
}
