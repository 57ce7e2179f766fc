/*
 * Copies one MediaStore item into the vault without moving or deleting the original. importMedia
 * picks the photo or video path. Each path makes a fresh UUID that names the stored file, the
 * encrypted thumbnail and the database row. On an IO thread it renders a thumbnail of at most
 * 400x400, encrypts it to the thumbnail file, then streams the source through an encoding step
 * into the stored file. Only when both succeed is a Media row built and inserted; any failure
 * returns false with no row written.
 */
package mediapicker

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import app.fingerprint.FileUtils
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import app.media.MediaSaveKt.encryptToFile
import app.startup.VaultDataStores
import storage.MediaFiles
import app.util.AppUtilsKt.desCrypt
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.media.picker.LocalMediaData
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.crypto.Cipher

// 本地媒体导入器
// 把 MediaStore 里的一项复制加密进保险箱（原地复制，不移动不删除）。

object LocalMediaImporter {

/**
 * A camera capture carries its own Uri, which is used as is. Otherwise the Uri is built from the
 * MediaStore id under the image or video collection chosen by isVideo.
 */
@JvmStatic
fun contentUriOf(data: LocalMediaData): Uri {
  data.cameraUri?.let { return it }
  return ContentUris.withAppendedId(
    if (data.isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    data.id
  )
}

// 导入一项媒体到加密库，返回是否成功。按媒体类型分发。
suspend fun importMedia(data: LocalMediaData, folderId: String): Boolean {
  return if (data.isVideo) importVideo(data, folderId) else importPhoto(data, folderId)
}

suspend fun importPhoto(data: LocalMediaData, folderId: String): Boolean {
  val newId = UUID.randomUUID().toString()
  // Returns false before any work when no photo file can be obtained for the new id.
  val target = MediaFiles.getPhotoFile(newId) ?: return false
  val ok = withContext(Dispatchers.IO) {
    val dest = MediaFiles.getThumbnailFile(newId) ?: return@withContext false
    val uri = contentUriOf(data)
    var bitmap: Bitmap? = null
    // 生成 400x400 缩略图写入缩略图文件，无论成败都记录尺寸
    val saved = try {
      bitmap = Glide.with(VaultDataStores.appContext!!).asBitmap()
        .load(uri)
        .submit(400, 400).get()
      // Leaving through a return inside try still runs the finally block, so the size is logged
      // and the bitmap recycled.
      if (bitmap == null) return@withContext false
      // Width and height are filled from the thumbnail only when height is zero, which keeps the
      // ratio below from dividing by zero; a 400x300 thumbnail gives a ratio of 1.3333.
      if (data.height == 0) { data.width = bitmap.width; data.height = bitmap.height } // camera shots carry no size
      val bytes = ByteArrayOutputStream().use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        out.toByteArray()
      }
      ByteArrayInputStream(bytes).use { input -> encryptToFile(input, dest) }
    } catch (e: Exception) {
      false
    } finally {
      // Runs on every exit, so dest.length() may report a partial or empty thumbnail after a
      // failure.
      AppLogger.log("demo", "\$[photoId]dem size: ${bitmap?.width} ${bitmap?.height} ${dest.length()}")
      bitmap?.recycle()
    }
    if (!saved) return@withContext false

    val sourceUri = contentUriOf(data)
    try {
      // The original is streamed from the content resolver through desCrypt in encrypt mode into
      // the photo file; only IOException is turned into false here.
      desCrypt("YOUR_KEY", Cipher.ENCRYPT_MODE,
        VaultDataStores.appContext!!.contentResolver.openInputStream(sourceUri),
        FileOutputStream(target))
      true
    } catch (e: IOException) {
      false
    }
  }
  if (!ok) return false

  AppLogger.log("ratio", "direct from code ${data.width} - ${data.height}")
  val media = Media(
    mediaId = newId,
    mediaName = data.name,
    folderId = folderId,
    mediaSize = target.length(),
    mediaCategory = "photo",
    mediaCreatedTimestamp = System.currentTimeMillis(),
    deletedStatus = Media.DELETE_STATUS_NOT,
    md5 = FileUtils.md5(target) ?: "",
    bucketName = data.bucketName,
    ratio = withContext(Dispatchers.IO) { data.width * 1.0f / data.height },
    mimeType = data.mimeType,
    downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN,
  )
  VaultDatabaseHolder.instance.mediaDao.insertMedia(media)
  return true
}

suspend fun importVideo(data: LocalMediaData, folderId: String): Boolean {
  val newId = UUID.randomUUID().toString()
  val target = MediaFiles.getVideoFile(newId) ?: return false
  // Starts at 1x1 so the ratio is always defined. It is overwritten with the thumbnail size before
  // the thumbnail is encrypted, and the row is built only after that step succeeded.
  val thumbSize = Point(1, 1)
  val ok = withContext(Dispatchers.IO) {
    val dest = MediaFiles.getThumbnailFile(newId) ?: return@withContext false
    // The thumbnail Uri is always built from the video id, so cameraUri is not consulted here,
    // unlike the copy below.
    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, data.id)
    val bitmap = try {
      Glide.with(VaultDataStores.appContext!!).asBitmap()
        .load(uri).submit(400, 400).get()
    } catch (e: Exception) {
      // A thumbnail failure is reported to analytics and logged, then yields null so the import
      // stops.
      FirebaseAnalytics.getInstance(VaultDataStores.appContext!!)
        .logEvent("CREATE_VIDEO_THUMBNAIL_FAILED", null)
      AppLogger.logError("import", "[createVideoThumbnailFile]", e)
      null
    }
    if (bitmap == null) return@withContext false
    AppLogger.log("demo", "size: ${bitmap.width} - ${bitmap.height}")
    val saved = try {
      val bytes = ByteArrayOutputStream().use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        out.toByteArray()
      }
      ByteArrayInputStream(bytes).use { input ->
        thumbSize.x = bitmap.width
        thumbSize.y = bitmap.height
        encryptToFile(input, dest)
      }
    } catch (e: Exception) {
      AppLogger.logError("import", "[createVideoThumbnailFile]", e)
      false
    } finally {
      bitmap.recycle()
    }
    if (!saved) return@withContext false

    val sourceUri = contentUriOf(data)
    try {
      val fos = FileOutputStream(target)
      fos.use {
        (VaultDataStores.appContext!!.contentResolver.openInputStream(sourceUri) ?: throw FileNotFoundException("$sourceUri")).use { input ->
          val buf = ByteArray(1024 * 8)
          var count: Int
          while (input.read(buf).also { count = it } > 0) {
            // 每个字节加一后写入
            for (i in 0 until count) {
              // Each byte is stored plus one, wrapping through toByte, so 0x7F becomes -128 and
              // 0xFF (-1) becomes 0; restoring the original means subtracting one from every byte.
              buf[i] = (buf[i] + 1).toByte()
            }
            fos.write(buf, 0, count)
          }
        }
      }
      true
    } catch (e: IOException) {
      AppLogger.logException(e)
      false
    }
  }
  if (!ok) return false

  val media = Media(
    mediaId = newId,
    mediaName = data.name,
    folderId = folderId,
    mediaSize = target.length(),
    mediaCategory = "video",
    mediaCreatedTimestamp = System.currentTimeMillis(),
    deletedStatus = Media.DELETE_STATUS_NOT,
    md5 = FileUtils.md5(target) ?: "",
    bucketName = data.bucketName,
    ratio = thumbSize.x * 1.0f / thumbSize.y,
    duration = data.duration,
    mimeType = data.mimeType,
    downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN,
  )
  // Reached only after both the thumbnail and the video file were written.
  VaultDatabaseHolder.instance.mediaDao.insertMedia(media)
  return true
}
}
