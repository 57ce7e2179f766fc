/*
 * Registers an uploaded media item with the server and, only after the server accepts it, marks
 * the local row as synced. The row is written through the media DAO before the capacity figures
 * from the same reply are saved to preferences.
 */
package app.sync.folder

import androidx.datastore.preferences.core.edit
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.netApi
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

suspend fun MediaSyncWork.createMediaCoroutine(
  createMediaBean: MediaBean,
  media: Media,
  thumbnailRemoteURL: String,
  remoteURL: String,
) {
  val response = netApi.createMedia(account, token, createMediaBean)
  AppLogger.e("MediaSyncWork", "[createMedia] response ${response.code} ${response.message} ${response.usedCapacity} ${response.maxCapacity}")
  // Any nonzero code returns here, so the row stays dirty and keeps its old URLs.
  if (response.code != 0) return
  media.thumbnailRemoteURL = thumbnailRemoteURL
  media.remoteURL = remoteURL
  media.dirty = false
  media.uploadStatus = Media.FILE_UPLOAD_STATUS_SYNC_FINISHED
  val mediaDao = VaultDatabaseHolder.instance.getMediaDao()
  mediaDao.updateMedia(media)
  VaultDataStores.getDataStore2().edit { it[PreferenceKeys.USED_CAPACITY] = response.usedCapacity; it[PreferenceKeys.MAX_CAPACITY] = response.maxCapacity }
}
