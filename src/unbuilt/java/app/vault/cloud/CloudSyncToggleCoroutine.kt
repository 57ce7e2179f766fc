package app.vault.cloud

import android.view.View
import androidx.datastore.preferences.core.edit
import databinding.BackupSettingsBinding
import master.app.photo.vault.modules.cloud.CloudFragment
import prefs.getPrefs
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

suspend fun toggleCloudSync(
    enable: Boolean,
    backupBinding: BackupSettingsBinding,
    cloudFragment: CloudFragment,
) {
    if (enable) {
        val account = getPrefs(PreferenceKeys.ACCOUNT)
        // Enabling with no stored account unchecks the switch, starts sign-in with request code
        // 5000 and shows progress. The backup setting stays unchanged.
        if (account == null) {
            backupBinding.syncSwitch.isChecked = false
            cloudFragment.launchSignIn(cloudFragment.signInHelper.signInIntent, 5000)
            cloudFragment.binding.progressBar.visibility = View.VISIBLE
            return
        }
    }

    backupBinding.autoSyncSwitch.isEnabled = enable
    VaultDataStores.dataStore2.edit { settings ->
        settings[PreferenceKeys.ENABLE_BACKUP] = enable
    }
    cloudFragment.updateSyncStatus(cloudFragment.syncStatus, true)
}
