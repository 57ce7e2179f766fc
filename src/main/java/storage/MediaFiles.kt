/*
 * The three getters share file(), which builds <filesDir>/vault/<kind>/<id> and creates the folder
 * when needed. newFileName and copyFile are standalone helpers.
 */
package storage

import app.startup.VaultDataStores
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where the vault keeps a media's files, by media id, under the app's files dir:
 * vault/photo/<id>, vault/video/<id> and vault/thumbnail/<id> (photos and thumbnails DES-encrypted,
 * videos byte-shifted). Null when the app's storage is not there.
 */
object MediaFiles {
    @JvmStatic
    fun getPhotoFile(mediaId: String): File? = file("photo", mediaId)

    @JvmStatic
    fun getVideoFile(mediaId: String): File? = file("video", mediaId)

    @JvmStatic
    fun getThumbnailFile(mediaId: String): File? = file("thumbnail", mediaId)

    /** A fresh name for a camera capture. */
    @JvmStatic
    fun newFileName(): String =
        "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"

    @JvmStatic
    fun copyFile(source: File, target: File) {
        // Missing parent folders are created first, and an existing target is overwritten.
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
    }

    private fun file(kind: String, mediaId: String): File? {
        val dir = File(VaultDataStores.appContext?.filesDir ?: return null, "vault/$kind")
        // mkdirs is tried only when the folder is absent. If it fails, the result is null rather
        // than a path inside a missing folder.
        if (!dir.isDirectory && !dir.mkdirs()) return null
        return File(dir, mediaId)
    }
}
