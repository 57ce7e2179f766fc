/*
 * PUTs a local file to the given URL with a new OkHttp client and reports whether the upload
 * succeeded.
 */
package app.sync.folder

import logging.AppLogger
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun MediaSyncWork.uploadS3FileCoroutine(cacheFile: String, s3URL: String): Boolean {
  try {
    val builder = OkHttpClient.Builder()
    val client = builder.build()
    // A null media type sends the body without a Content-Type header.
    val fileBody = File(cacheFile).asRequestBody(null)
    val request = Request.Builder().url(s3URL).method("PUT", fileBody).build()
    client.newCall(request).execute().use { response ->
      if (response.isSuccessful) {
        // Only a 2xx status counts as success. Other statuses and any thrown exception are logged
        // and yield false.
        return true
      }
      AppLogger.e("MediaSyncWork", "${response.code} ${response.message}")
    }
  } catch (e: Exception) {
    AppLogger.error("MediaSyncWork", "uploadS3File", e)
  }
  return false
}
