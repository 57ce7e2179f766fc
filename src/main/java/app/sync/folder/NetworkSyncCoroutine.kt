/*
 * Sends sync data to the server and, only on a zero reply code, hands the returned media and
 * deleted IDs to syncToLocal.
 */
package app.sync.folder

import logging.AppLogger
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.netApi

suspend fun MediaSyncWork.networkSyncCoroutine(data: MediaSync) {
  val response = netApi.syncMedia(account, token, data)
  AppLogger.e("MediaSyncWork", "[networkSync] sync media response ${response.code} -> media count ${response.mediaList.size}")
  if (response.code != 0) return
  syncToLocal(response.mediaList, response.deletedMediaIdList)
}
