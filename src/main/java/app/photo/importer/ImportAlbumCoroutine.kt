/*
 * Imports one image from a content Uri into a vault folder. It first sets the media-imported flag
 * both in the preference store and in memory, then hands LocalMediaImporter a JPEG entry and
 * dismisses the dialog. Finally it schedules a storage sync. ImportAlbumCoroutine wraps this as a
 * suspend function of a CoroutineScope that forwards its stored arguments.
 */
package app.photo.importer

import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.dialog.DialogHostFragment
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.util.AppUtilsKt.scheduleStorageSync
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment
import mediapicker.LocalMediaImporter
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ViewablePhotoAlbumFragment.importAlbum(
    uri: Uri,
    folderId: String,
    dialog: DialogHostFragment
) {
    // The flag is written before the import starts, so it stays true even if importMedia throws.
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.IS_MEDIA_IMPORTED] = true
    }
    VaultDataStores.isMediaImported = true
    // The entry gets id -1 and a fresh random UUID name. Its name and MIME type are fixed to JPEG
    // whatever the Uri points to.
    LocalMediaImporter.importMedia(
        data = LocalMediaData(
            id = -1,
            name = "${UUID.randomUUID()}.jpg",
            bucketName = "Camera",
            cameraUri = uri,
            mimeType = "image/jpeg"
        ),
        folderId = folderId
    )

    // A failure in dismiss is swallowed so that scheduleStorageSync still runs.
    try {
        dialog.dismiss()
    } catch (_: Exception) {
    }

    scheduleStorageSync()
}

class ImportAlbumCoroutine(
    private val fragment: ViewablePhotoAlbumFragment,
    private val uri: Uri,
    private val folderId: String,
    private val dialog: DialogHostFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the import runs in the context invoke is called from.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.importAlbum(uri, folderId, dialog)
}
