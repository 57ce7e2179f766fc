/*
 * Shows the cloud backup settings tab and keeps its sync status row in step with the backup
 * preferences, the network and the pending media. The view model's storage and membership LiveData
 * feed two ProgressObserver instances, while updateSyncStatus redraws the row and remembers the
 * last status in syncStatus. After a successful sign-in result, setupSwitchesAndSync turns backup
 * on, saves the preference, redraws the row and schedules a storage sync. Every path that touches
 * binding expects onCreateView to have run first.
 */
package master.app.photo.vault.modules.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.CloudSettingsBindingBase
import app.folder.dao.MediaTypes
import app.folder.dao.VaultDatabaseHolder
import app.fingerprint.boolPrefs
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.startup.VaultFragment
import app.ui.click.ActionClickListener
import app.util.AppUtilsKt.scheduleStorageSync
import app.vault.cloud.BackupToggleListener
import app.vault.cloud.CloudViewModel
import app.vault.cloud.ProgressObserver
import app.vault.cloud.ToggleListener
import app.vault.cloud.loadCloudSettings
import app.vault.cloud.watchSyncStatus
import kotlinx.coroutines.launch
import logging.AppLogger
import master.app.photo.vault.calculator.R
import crashlytics.NetworkUtils.isWifi as isWifiConnected
import signin.GoogleSignInHelper
import sync.SyncStatus
import java.util.Locale

class CloudFragment : VaultFragment() {
    private val viewModel: CloudViewModel by viewModels()
    /**
     * Set in onCreateView; reading it earlier, for example from onActivityResult or onResume,
     * throws because the property is lateinit.
     */
    lateinit var binding: CloudSettingsBindingBase
  internal val signInHelper by lazy { GoogleSignInHelper() }
  /**
   * Last status drawn by updateSyncStatus, which compares against it to skip redraws that are not
   * forced.
   */
  internal var syncStatus: SyncStatus? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    AppLogger.log("CloudFragment", "[onActivityResult] REQ[$requestCode] RESULT[$resultCode]  ${Activity.RESULT_OK}")
    // The progress bar is hidden for every result, cancelled ones included, before the result code
    // is checked.
    binding.progressBar.visibility = View.GONE
    if (resultCode != Activity.RESULT_OK) return
    when (requestCode) {
      // Only request code 5000 is handled; the sign-in result is taken in before the backup
      // switches and preference are turned on.
      5000 -> lifecycleScope.launch {
        AppLogger.log("CloudFragment", "[onActivityResult] -> onSignInResult")
        signInHelper.onSignInResult(data)
        setupSwitchesAndSync(this@CloudFragment)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.apply {
      viewModelScope.launch {
        updateMembershipStatus()
      }
      lifecycleScope.launch {
        updateMembershipStatus()
      }
    }
    // The sync status row follows the background sync while the tab is shown.
    lifecycleScope.launch { watchSyncStatus() }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View? {
    binding = CloudSettingsBindingBase.inflate(inflater, container, false).apply {
      accountBinding.btnGetMoreSpace.setOnClickListener(ActionClickListener(this@CloudFragment))
    }
    // Both LiveData use the same observer type, told apart by the second argument.
    viewModel.storageUsage.observe(viewLifecycleOwner, ProgressObserver(this, 0))
    viewModel.membershipStatus.observe(viewLifecycleOwner, ProgressObserver(this, 1))
    lifecycleScope.launch {
      // Forced, so the row is drawn even though syncStatus has not changed since the last draw.
      updateSyncStatus(syncStatus, true)
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    lifecycleScope.launch {
      loadCloudSettings()
    }
    // The switch listeners are attached again on every resume.
    binding.backupBinding.apply {
      switchEnableBackup.setOnCheckedChangeListener(
        BackupToggleListener(this@CloudFragment, this))
      switchBackupWifiOnly.setOnCheckedChangeListener(ToggleListener(this@CloudFragment))
    }
  }

  companion object {
    /**
     * ENABLE_BACKUP is written before updateSyncStatus runs, because that method reads the
     * preference and would otherwise draw the paused row.
     */
    suspend fun setupSwitchesAndSync(fragment: CloudFragment) {
      fragment.binding.backupBinding.let {
        it.switchBackupWifiOnly.isEnabled = true
        it.switchEnableBackup.isChecked = true
        VaultDataStores.getDataStore2().edit { prefs -> prefs[PreferenceKeys.ENABLE_BACKUP] = true }
        fragment.updateSyncStatus(fragment.syncStatus, true)
        scheduleStorageSync()
      }
    }
  }

  /**
   * Checks run in a fixed order: backup off gives the paused row; no pending media or a null
   * status hides the row; Wi-Fi-only without Wi-Fi gives the waiting row; otherwise the row
   * follows the status.
   */
  suspend fun updateSyncStatus(status: SyncStatus?, force: Boolean) {
    // A repeat of the same status is ignored unless force is true.
    if (syncStatus == status && !force) {
      return
    }
    syncStatus = status
    // If the keys are unset, backup counts as off and Wi-Fi-only counts as on.
    val backupEnabled = boolPrefs(PreferenceKeys.ENABLE_BACKUP, false)
    val wifiOnly = boolPrefs(PreferenceKeys.BACKUP_ONLY_WIFI, true)
    if (!backupEnabled) {
      binding.wifiSyncItem.apply {
        image = ResourcesCompat.getDrawable(resources, R.mipmap.ic_cloud_paused, null)
        secondaryText = getString(R.string.private_cloud_pause)
        primaryText = getString(R.string.items_canot_backup)
        root.visibility = View.VISIBLE
      }
      return
    }
    // Example: 0 uploads plus 0 downloads hides the row even when Wi-Fi is missing, because this
    // check comes before the Wi-Fi check.
    if (MediaTypes.getMediaToUpload().size + VaultDatabaseHolder.instance.getMediaDao()
        .getMediaToDownload().size == 0 ||
      status == null
    ) {
      binding.wifiSyncItem.root.visibility = View.GONE
    } else if (wifiOnly && !isWifiConnected()) {
      binding.wifiSyncItem.apply {
        image = ResourcesCompat.getDrawable(resources, R.mipmap.ic_no_wifi, null)
        secondaryText = getString(R.string.backup_wifi_paused)
        primaryText = getString(R.string.waiting_for_wifi)
        root.visibility = View.VISIBLE
      }
      return
    } else {
      binding.apply {
        when (status) {
          SyncStatus.Idle -> wifiSyncItem.root.visibility = View.GONE
          is SyncStatus.Downloading -> {
            wifiSyncItem.apply {
              image = ResourcesCompat.getDrawable(resources, R.drawable.download_circle, null)
              secondaryText = getString(R.string.downloading)
              // The item count from the status is put into the description using the device's
              // default locale.
              primaryText = String.format(Locale.getDefault(),
                getString(R.string.downloading_description), status.count)
              root.visibility = View.VISIBLE
            }
          }
          is SyncStatus.Uploading -> {
            wifiSyncItem.apply {
              image = ResourcesCompat.getDrawable(resources, R.drawable.ic_cloud_syncing, null)
              secondaryText = getString(R.string.backing_up)
              primaryText = String.format(Locale.getDefault(),
                getString(R.string.backing_up_description), status.count)
              root.visibility = View.VISIBLE
            }
          }
          else -> {}
        }
      }
    }
  }
}
