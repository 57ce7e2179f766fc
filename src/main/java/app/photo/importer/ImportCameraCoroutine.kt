/*
 * Runs the same steps as importAlbum for a PhotoFolderFragment: it persists and caches the
 * media-imported flag, imports the Uri as a randomly named JPEG into folderId, dismisses the
 * dialog and schedules a storage sync. ImportCameraCoroutine forwards its stored arguments to
 * importCamera when invoked with a CoroutineScope.
 */
package app.photo.importer

import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.dialog.DialogHostFragment
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.util.AppUtilsKt.scheduleStorageSync
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.photo.PhotoFolderFragment
import mediapicker.LocalMediaImporter
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PhotoFolderFragment.importCamera(
    uri: Uri,
    folderId: String,
    dialog: DialogHostFragment
) {
    // The DataStore edit completes before the in-memory flag is set, so the stored value is
    // written first.
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.IS_MEDIA_IMPORTED] = true
    }
    VaultDataStores.isMediaImported = true

    // The id is -1 and the name is a random UUID plus .jpg, so repeated imports of the same Uri
    // get distinct names.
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

    // dismiss is not guarded here. If it throws, scheduleStorageSync is skipped.
    dialog.dismiss()
    scheduleStorageSync()
}

class ImportCameraCoroutine(
    private val fragment: PhotoFolderFragment,
    private val uri: Uri,
    private val folderId: String,
    private val dialog: DialogHostFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; importCamera runs in the caller's coroutine context.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.importCamera(uri, folderId, dialog)
}
