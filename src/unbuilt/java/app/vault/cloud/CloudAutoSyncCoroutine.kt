package app.vault.cloud

import androidx.datastore.preferences.core.edit
import master.app.photo.vault.modules.cloud.CloudFragment
import prefs.boolPrefs
import scheduler.scheduleStorageSync
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

suspend fun CloudFragment.setAutoSync(enable: Boolean) {
    VaultDataStores.dataStore2.edit { settings ->
        settings[PreferenceKeys.BACKUP_ONLY_WIFI] = enable
    }
    updateSyncStatus(syncStatus, true)
    // Turning Wi-Fi-only off reschedules storage sync, but only if backup is enabled.
    if (!enable) {
        val enableBackup = boolPrefs(PreferenceKeys.ENABLE_BACKUP, false)
        if (enableBackup) {
            scheduleStorageSync()
        }
    }
}
