/*
 * Mirrors stored backup flags onto the backup switches, where the Wi-Fi-only switch is usable only
 * while backup is on.
 */
package app.vault.cloud

import master.app.photo.vault.modules.cloud.CloudFragment
import app.fingerprint.boolPrefs
import app.startup.PreferenceKeys

suspend fun CloudFragment.loadCloudSettings() {
    val enableBackup = boolPrefs(PreferenceKeys.ENABLE_BACKUP, false)
    // Unlike backup, Wi-Fi-only defaults to true when unset.
    val backupWifi = boolPrefs(PreferenceKeys.BACKUP_ONLY_WIFI, true)

    binding.backupBinding.switchEnableBackup.isChecked = enableBackup
    binding.backupBinding.switchBackupWifiOnly.isEnabled = enableBackup
    binding.backupBinding.switchBackupWifiOnly.isChecked = backupWifi
}
