/*
 * Pushes each emitted sync status into the fragment's UI while it is resumed, stopping collection
 * when it leaves that state.
 */
package app.vault.cloud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import master.app.photo.vault.modules.cloud.CloudFragment
import sync.MediaSyncStatus

suspend fun CloudFragment.watchSyncStatus() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        MediaSyncStatus.syncStatus.collect {
            updateSyncStatus(it, false)
        }
    }
}
