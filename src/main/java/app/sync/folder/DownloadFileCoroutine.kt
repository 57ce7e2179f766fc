/*
 * Streams a remote file into a cache file while reporting fractional progress to an optional
 * callback. A failed response only logs and returns, so the cache file is never opened.
 */
package app.sync.folder

import master.app.photo.vault.modules.network.netApi
import android.os.SystemClock
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream

suspend fun MediaSyncWork.downloadFileCoroutine(url: String, cacheFile: File, progress: ((Float) -> Unit)?) {
  val response = netApi.downloadFile(url)
  if (!response.isSuccessful()) {
    AppLogger.e("MediaSyncWork", "[downloadFile] download failed.")
    return
  }
  val fos = FileOutputStream(cacheFile)
  // A missing body or unknown length gives 0, which suppresses the in-loop reports so that only
  // the final 1.0 is sent.
  val downloadSize = response.body()?.contentLength() ?: 0L
  var lastProgressTime = 0L
  // Reports progress at most every 30 ms; -1 marks the end of the download
  val setProgress: (Long) -> Unit = { bytes ->
    if (progress != null) {
      if (bytes == -1L) {
        progress(1.0f)
      } else if (downloadSize != 0L) {
        if (SystemClock.elapsedRealtime() - lastProgressTime >= 30L) {
          lastProgressTime = SystemClock.elapsedRealtime()
          // For example, 250 of 1000 bytes reports 0.25.
          progress(bytes * 1.0f / downloadSize)
        }
      }
    }
  }
  response.body()?.source()?.inputStream()?.use { inputStream ->
    fos.use {
      val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
      var totalBytesRead: Long = 0
      var bytesRead = -1
      while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
        // Progress is reported before this chunk is added, so the value trails the bytes written
        // by one read.
        setProgress(totalBytesRead)
        fos.write(buffer, 0, bytesRead)
        totalBytesRead += bytesRead.toLong()
      }
      setProgress(-1L)
    }
  }
}
