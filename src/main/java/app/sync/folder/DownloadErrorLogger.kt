/*
 * A callable object that logs a download exception, tagged with the fixed URL it was built with.
 */
package app.sync.folder

import logging.AppLogger

class DownloadErrorLogger(private val url: String) : (Exception) -> Unit {
  override fun invoke(e: Exception) {
    AppLogger.error("MediaSyncWork", "[downloadFile] $url", e)
  }
}
