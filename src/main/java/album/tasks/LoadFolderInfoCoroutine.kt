/*
 * Fills the album header from the folder named in the fragment's args. With no cover media the
 * default header is shown. Otherwise the default header is hidden and the cover is drawn into
 * toolbarImage through loadEncryptedFile.
 */
package album.tasks

import app.folder.dao.MediaTypes
import app.folder.dao.VaultDatabaseHolder
import app.vault.image.loadEncryptedFile
import logging.AppLogger
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadFolderInfoCoroutine(private val fragment: ViewableMediaAlbumBaseFragment, unused: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        // No folder for the id means nothing in the header is touched.
        val folderWithMedia = VaultDatabaseHolder.instance.folderDao.getFolderWithMedia(fragment.args.folderId)
            ?: return
        val coverMedia = folderWithMedia.getCoverMedia()

        AppLogger.e("player", "real setup cover media ${coverMedia == null}")

        fragment.binding!!.let {
            if (coverMedia == null) {
                it.defaultHeader.visibility = android.view.View.VISIBLE
            } else {
                // INVISIBLE keeps the default header's layout space, unlike GONE.
                it.defaultHeader.visibility = android.view.View.INVISIBLE

                val targetView = it.toolbarImage

                // Videos always use the thumbnail; other media prefer localPath when that file
                // exists on disk. If the file is missing they fall back to the thumbnail, and
                // localPath!! throws when it is null.
                if (MediaTypes.isVideo(coverMedia))
                    loadEncryptedFile(targetView, coverMedia.thumbnailPath)
                else if (File(coverMedia.localPath!!).exists())
                    loadEncryptedFile(targetView, coverMedia.localPath)
                else
                    loadEncryptedFile(targetView, coverMedia.thumbnailPath)
            }
        }

    }
}
