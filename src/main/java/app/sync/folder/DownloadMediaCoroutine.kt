/*
 * Publishes a media item's download progress through shared fields, then signals collectors
 * through the flow.
 */
package app.sync.folder

import master.app.photo.vault.database.Media
import sync.DownloadProgress

suspend fun MediaSyncWork.downloadMediaCoroutine(media: Media, progress: Float) {
  DownloadProgress.mediaId = media.mediaId
  DownloadProgress.progress = progress
  DownloadProgress.flow.emit(Unit)
}
