package app.photo.importer

import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.dialog.DialogHostFragment
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.util.scheduleStorageSync
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.photo.PhotoFolderFragment
import mediapicker.LocalMediaImporter
import java.util.UUID

suspend fun PhotoFolderFragment.importCamera(
    uri: Uri,
    prefix: String,
    adapter: DialogHostFragment
) {
    // The flag is written before the import runs, so it stays set even if importMedia throws.
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.IS_MEDIA_IMPORTED] = true
    }
    VaultDataStores.isDebugMode = true

    // A fresh UUID file name means repeated imports of the same uri get distinct names.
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

    // w0 is not guarded here. If it throws, scheduleStorageSync is skipped.
    adapter.w0()
    scheduleStorageSync()
}
