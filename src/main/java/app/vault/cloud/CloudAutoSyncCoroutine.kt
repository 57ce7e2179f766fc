/*
 * Saves the auto-sync choice to preferences and refreshes the fragment's sync status. When the
 * choice is turned off, it schedules a storage sync if backup is enabled. A suspend lambda class
 * runs this inside a coroutine.
 */
package app.vault.cloud

import androidx.datastore.preferences.core.edit
import master.app.photo.vault.modules.cloud.CloudFragment
import app.fingerprint.boolPrefs
import app.util.AppUtilsKt.scheduleStorageSync
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

suspend fun CloudFragment.setAutoSync(enable: Boolean) {
    // The flag is written under BACKUP_ONLY_WIFI, so enable here sets Wi-Fi-only backup.
    VaultDataStores.dataStore2.edit { settings ->
        settings[PreferenceKeys.BACKUP_ONLY_WIFI] = enable
    }
    updateSyncStatus(syncStatus, true)
    // Turning the option off schedules a sync only when ENABLE_BACKUP is true, which defaults to
    // false.
    if (!enable) {
        val enableBackup = boolPrefs(PreferenceKeys.ENABLE_BACKUP, false)
        if (enableBackup) {
            scheduleStorageSync()
        }
    }
}

class CloudAutoSyncCoroutine(private val fragment: CloudFragment, private val enable: Boolean, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.setAutoSync(enable)
}
