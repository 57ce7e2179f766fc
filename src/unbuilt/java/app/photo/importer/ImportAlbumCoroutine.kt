package app.photo.importer

import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.dialog.DialogHostFragment
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.util.scheduleStorageSync
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment
import mediapicker.LocalMediaImporter
import java.util.UUID

suspend fun ViewablePhotoAlbumFragment.importAlbum(
    uri: Uri,
    prefix: String,
    adapter: DialogHostFragment
) {
    // The flag is written before the import, so it stays set even if importMedia throws.
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.IS_MEDIA_IMPORTED] = true
    }
    VaultDataStores.isDebugMode = true
    // Each call generates a new UUID file name, so importing the same uri twice yields two files.
    LocalMediaImporter.importMedia(
        media = LocalMediaData(
            id = -1,
            fileName = "${UUID.randomUUID()}.jpg",
            folder = "Camera",
            uri = uri,
            mimeType = "image/jpeg"
        ),
        prefix = prefix
    )

    // A failure in w0 is swallowed so that scheduleStorageSync still runs.
    try {
        adapter.w0()
    } catch (_: Exception) {
    }

    scheduleStorageSync()
}
