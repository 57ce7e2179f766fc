/*
 * Turns cloud backup on or off from the backup switch. It saves the choice, enables the Wi-Fi-only
 * switch to match and refreshes the sync status. Enabling without a stored account starts sign-in
 * instead.
 */
package app.vault.cloud

import android.view.View
import androidx.datastore.preferences.core.edit
import backup.BackupSettingsBinding
import master.app.photo.vault.modules.cloud.CloudFragment
import app.fingerprint.getPrefs
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

suspend fun toggleCloudSync(
    enable: Boolean,
    backupBinding: BackupSettingsBinding,
    cloudFragment: CloudFragment,
) {
    if (enable) {
        val account = getPrefs(PreferenceKeys.ACCOUNT)
        // Without an account the switch is reset and sign-in starts with request code 5000, with a
        // progress bar shown. The early return leaves ENABLE_BACKUP unchanged.
        if (account == null) {
            backupBinding.switchEnableBackup.isChecked = false
            cloudFragment.startActivityForResult(cloudFragment.signInHelper.getSignInIntent(), 5000)
            cloudFragment.binding.progressBar.visibility = View.VISIBLE
            return
        }
    }

    // Disabling skips the account check entirely and always saves false.
    backupBinding.switchBackupWifiOnly.isEnabled = enable
    VaultDataStores.dataStore2.edit { settings ->
        settings[PreferenceKeys.ENABLE_BACKUP] = enable
    }
    cloudFragment.updateSyncStatus(cloudFragment.syncStatus, true)
}

class CloudSyncToggleCoroutine(
    private val enable: Boolean,
    private val backupBinding: BackupSettingsBinding,
    private val cloudFragment: CloudFragment,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleCloudSync(enable, backupBinding, cloudFragment)
}
