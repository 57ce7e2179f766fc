/*
 * Builds a request from the local folders that are marked syncable, sends it to the server, then
 * merges the server's reply back into the local folder table. The folderSync field carries the
 * request from prepareData to networkSync, so sync must run them in that order. The reply's folder
 * list either updates or inserts rows. Its deleted-id list marks matching local rows as deleted.
 */
package app.sync.folder

import app.fingerprint.boolPrefs
import app.fingerprint.getPrefs
import app.fingerprint.safeCoroutinesBlock
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import app.startup.PreferenceKeys.ACCEPT_VIDEO
import app.startup.PreferenceKeys.ACCOUNT
import app.startup.PreferenceKeys.DEVICE_ID
import app.startup.PreferenceKeys.TOKEN
import master.app.photo.vault.modules.network.FolderSync
import master.app.photo.vault.modules.network.SyncFolderResponse
import master.app.photo.vault.modules.network.netApi
import java.util.UUID

class FolderSyncWork {
    /**
     * Set only when a device id is stored. If none is stored, the field keeps its earlier value,
     * which is null on a fresh instance, and networkSync then returns early.
     */
    private var folderSync: FolderSync? = null
    suspend fun sync() {
        AppLogger.e(TAG, "==========folder start sync==========")
        prepareData()
        networkSync()
        AppLogger.e(TAG, "==========folder finish sync==========")
    }


    private suspend fun prepareData() {
        val dao = VaultDatabaseHolder.instance.getFolderDao()
        val folders = dao.getSyncableFolders()
        val acceptVideo = boolPrefs(ACCEPT_VIDEO,false)
        // ACCEPT_VIDEO defaults to false, so folders whose category is "video" are left out unless
        // that preference is true.
        val folderList = if(!acceptVideo) {
            folders.filter { it.folderCategory != "video" }.map { it.toFolderBean() }
        } else {
            folders.map { it.toFolderBean() }
        }
        val deviceId = getPrefs(DEVICE_ID) ?: return
        // Each prepareData call gets a new random UUID for the request.
        folderSync = FolderSync(deviceId, UUID.randomUUID().toString(), folderList.toMutableList())
    }

    private suspend fun networkSync() {
        AppLogger.e(TAG, "[networkSync]<--------------")
        // A missing account, token or prepared request ends the sync before any network call.
        val account = getPrefs(ACCOUNT) ?: return
        val token = getPrefs(TOKEN) ?: return
        val data = folderSync ?: return
        AppLogger.e(TAG, "[networkSync] network sync")
        // The first block does the request and applies the reply. The second block logs whatever
        // failure it is handed.
        safeCoroutinesBlock({
            val resp = netApi.syncFolder(account, token, data)
            AppLogger.e(TAG, "[networkSync] sync folder response ${resp.code}")
            // Only code 0 is applied. Any other code is just logged and leaves the database
            // untouched.
            if (resp.code == 0) {
                handleSyncResponse(resp)
            }
        }, {
            AppLogger.error(TAG, "[networkSync]", it)
        })
        AppLogger.e(TAG, "[networkSync]--------------->")
    }

    private suspend fun handleSyncResponse(resp: SyncFolderResponse) {
        val dao = VaultDatabaseHolder.instance.getFolderDao()

        val allFolders = dao.getAllFolders()
        // Rows are keyed by folderId. If two rows share an id, the later one in getAllFolders
        // wins.
        val localFolders = hashMapOf<String, Folder>()

        allFolders.forEach {
            localFolders[it.folderId] = it
        }

        for (folder in resp.folderList) {
            AppLogger.e(TAG, "[networkSync] server <${folder.folderName}> ${folder.folderId} ")
            if (localFolders.containsKey(folder.folderId)) {
                val exist = localFolders[folder.folderId]!!
                // A local row with syncStatus 0 is kept as it is and only flagged as synced (1).
                // The server's name and cover are ignored for that row.
                if (exist.syncStatus == 0) {
                    AppLogger.e(TAG, "[updateExistFolderIfNeeds] client is the latest")
                    exist.syncStatus = 1
                    VaultDatabaseHolder.instance.getFolderDao().updateFolders(exist)
                } else {
                    // For already-synced rows, only the name, cover type and cover media id are
                    // taken from the server. The row is written once, and only if at least one of
                    // them differed.
                    var needUpdate = false
                    if (exist.folderName != folder.folderName) {
                        AppLogger.e(TAG, "[updateExistFolderIfNeeds]<${exist.folderId}> folderName (${exist.folderName})-> (${folder.folderName})")
                        exist.folderName = folder.folderName
                        needUpdate = true
                    }
                    if (exist.coverType != folder.coverType) {
                        AppLogger.e(TAG, "[updateExistFolderIfNeeds]<${exist.folderId}> coverType (${exist.coverType})-> (${folder.coverType})")
                        exist.coverType = folder.coverType
                        needUpdate = true
                    }
                    if (exist.folderCoverMediaId != folder.folderCoverMediaId) {
                        AppLogger.e(TAG, "[updateExistFolderIfNeeds]<${exist.folderId}> folderCoverMediaId (${exist.folderCoverMediaId})-> (${folder.folderCoverMediaId})")
                        exist.folderCoverMediaId = folder.folderCoverMediaId
                        needUpdate = true
                    }
                    if (needUpdate) {
                        AppLogger.e(TAG, "[updateExistFolderIfNeeds] update folder with the server ${exist.folderId} ")
                        VaultDatabaseHolder.instance.getFolderDao().updateFolders(exist)
                    }
                }
            } else {
                AppLogger.e(TAG, "[createNewFolderInDatabase] ${folder.folderName} ${folder.folderId}")
                // Folders unknown locally are inserted as already synced (1), with the server's
                // deleted flag.
                val new = Folder(
                        folder.folderId,
                        folder.folderName,
                        folder.folderCreatedTimestamp,
                        folder.folderCoverMediaId,
                        folder.coverType,
                    folder.folderCategory,
                        1,
                        folder.deleted
                )
                VaultDatabaseHolder.instance.getFolderDao().insertFolders(new)
            }
        }

        // Ids are looked up in the map built before the loop above, so a folder inserted just now
        // is reported as not existing. Deletion sets a flag; the row is not removed.
        for (id in resp.deletedFolderIdList) {
            AppLogger.e(TAG, "[syncToLocal] try to delete $id ")
            val folder = localFolders[id]
            if (folder == null) {
                AppLogger.e(TAG, "[deleteExistFolder] folder not exist.")
            } else if (folder.deleted && folder.syncStatus == 1) {
                AppLogger.e(TAG, "[deleteExistFolder] already deleted and sync finished folder")
            } else {
                folder.deleted = true
                folder.syncStatus = 1
                AppLogger.e(TAG, "[deleteExistFolder] do real delete work")
                VaultDatabaseHolder.instance.getFolderDao().updateFolders(folder)
            }
        }
    }


    companion object {
        private const val TAG = "FolderSyncWork"
    }
}
