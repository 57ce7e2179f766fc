/*
 * Keeps a folder fragment's adapter in step with the backup preferences and the shared sync status
 * flow. watchState launches two coroutines in the given scope. Each collects its flow only while
 * the fragment is at least STARTED, and repeatOnLifecycle restarts collection each time the
 * fragment returns to that state. BackupStateCollector decides whether the adapter shows sync
 * status, and SyncStatusCollector passes the current SyncStatus to the adapter. Both call
 * notifyDataSetChanged only when the adapter's value actually changes.
 */
package mediafolder

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import sync.MediaSyncStatus
import sync.SyncStatus

class WatchStateCollector(val fragment: MediaBaseFolderFragment) {

    /**
     * There are two launches because repeatOnLifecycle suspends until the lifecycle is destroyed,
     * so one coroutine could not run both watchers.
     */
    fun watchState(scope: CoroutineScope) {
        scope.launch { watchDataStore() }
        scope.launch { watchSyncStatus() }
    }

    private suspend fun watchDataStore() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AppLogger.e(
                "MediaBaseFolderAdapter",
                "${fragment.mediaType} try to collect dataStore"
            )
            VaultDataStores.dataStore2.data.collect(
                BackupStateCollector(fragment)
            )
        }
    }

    private suspend fun watchSyncStatus() {
        AppLogger.e("MediaBaseFolderFragment", "try to collect syncStatus")
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MediaSyncStatus.syncStatus.collect(
                SyncStatusCollector(fragment)
            )
        }
    }

    class BackupStateCollector(
        private val fragment: MediaBaseFolderFragment
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key counts as false.
            val backupEnable = value[PreferenceKeys.ENABLE_BACKUP] ?: false
            AppLogger.e(
                "MediaBaseFolderAdapter",
                "${fragment.mediaType} backupEnable $backupEnable"
            )

            // Video folders need both flags. For example, ENABLE_BACKUP true with ACCEPT_VIDEO
            // false gives show = false. Every other media type follows ENABLE_BACKUP alone.
            if (fragment.mediaType == "video") {
                val acceptVideo = value[PreferenceKeys.ACCEPT_VIDEO] ?: false

                AppLogger.e(
                    "MediaBaseFolderAdapter",
                    "${fragment.mediaType} acceptVideo $acceptVideo   <${(acceptVideo && backupEnable)}>",
                )

                val adapter = fragment.adapter
                val show = acceptVideo && backupEnable
                // DataStore emits the whole Preferences on any key change, so this check avoids
                // redrawing every row when unrelated keys change.
                if (adapter.showSyncStatus != show) {
                    adapter.showSyncStatus = show
                    adapter.notifyDataSetChanged()
                }
            } else {
                val adapter = fragment.adapter
                if (adapter.showSyncStatus != backupEnable) {
                    adapter.showSyncStatus = backupEnable
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    class SyncStatusCollector(
        private val fragment: MediaBaseFolderFragment
    ) : FlowCollector<SyncStatus> {

        override suspend fun emit(value: SyncStatus) {
            val adapter = fragment.adapter
            // A status equal to the current one skips the full adapter refresh, but it is still
            // logged below.
            if (adapter.syncState != value) {
                adapter.syncState = value
                adapter.notifyDataSetChanged()
            }

            // This when has no else branch, so it must list every SyncStatus case to compile; a
            // new case needs a branch here.
            val message = when (value) {
                SyncStatus.Idle -> "collect updateSyncStatus <NotStart>"
                is SyncStatus.Uploading -> "collect updateSyncStatus <Upload(${value.count})>"
                is SyncStatus.Downloading -> "collect updateSyncStatus <Download(${value.count})>"
            }
            AppLogger.e(
                "MediaBaseFolderFragment",
                "MediaSyncStatus.syncStatus $message"
            )
        }
    }

}
