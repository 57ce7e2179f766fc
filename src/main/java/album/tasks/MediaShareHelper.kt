/*
 * Produces a content Uri for sharing one vault media item. On the IO dispatcher it writes a
 * readable copy into a "share" folder under the external cache, then hands that file to
 * FileProvider. Videos go through copyFileTransformed, and everything else is read from localPath
 * through decryptToFile. Any failed step yields null instead of a Uri.
 */
package album.tasks

import android.net.Uri
import androidx.core.content.FileProvider
import extensions.isVideo
import app.media.MediaSaveKt.copyFileTransformed
import app.media.MediaSaveKt.decryptToFile
import logging.AppLogger
import app.startup.VaultDataStores
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.app.photo.vault.database.Media
import java.io.File
import java.io.FileInputStream
import java.util.UUID

suspend fun Media.createSharedMediaUri(): Uri? {
    val file = withContext(Dispatchers.IO) {
        // An item with no local file has nothing to share, so the whole call returns null.
        val localPath = localPath ?: return@withContext null
        val context = VaultDataStores.appContext!!
        val folder = File(context.externalCacheDir, "share")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val video = isVideo()
        // Uses the stored media name when there is one, otherwise a random UUID ending in .mp4 or
        // .jpg by type; two items with the same mediaName map to the same path.
        val filename =
            mediaName ?: (UUID.randomUUID().toString() + (if (video) ".mp4" else ".jpg"))

        val outFile = File(folder, filename)
        if (video) {
            val success = copyFileTransformed(File(localPath), outFile)

            // Both the success flag and the file's presence must hold before the copy is shared.
            if (!success || !outFile.exists()) {
                return@withContext null
            }
        } else {
            try {
                val input = FileInputStream(localPath)
                val success = decryptToFile(input,outFile)
                if (!success || !outFile.exists()) {
                    return@withContext null
                }
            } catch (e: Exception) {
                AppLogger.logError("MediaShareHelper", "saveEncryptImage", e)
                return@withContext null
            }
        }
        return@withContext outFile
    } ?: return null

    val context = VaultDataStores.appContext!!

    // The authority is the package name plus ".fileprovider", so it has to match the provider the
    // app declares.
    return FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        file
    )
}

/** The share coroutines' call form of [createSharedMediaUri]. */
@JvmName("createSharedMediaUriOf")
suspend fun createSharedMediaUri(media: Media): Uri? = media.createSharedMediaUri()
