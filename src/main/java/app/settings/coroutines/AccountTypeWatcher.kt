/*
 * Keeps the Settings membership card in step with the stored account type while the fragment is
 * resumed. Each emission from dataStore2 rereads the account type through stringPrefs, then sets
 * the backup label, join text and title visibility in one pass.
 */
package app.settings.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.fingerprint.stringPrefs
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.settings.SettingsFragment

/**
 * Live account-type watcher. Reads the ACCOUNT_TYPE preference and updates
 * the labels/visibility based on Free vs Premium.
 */
internal class AccountTypeWatcher(
    private val fragment: SettingsFragment,
) {
    /**
     * Suspends until the fragment's lifecycle is destroyed, so callers should launch it in its own
     * coroutine.
     */
    suspend fun watch() {
        // The collector is cancelled below RESUMED and restarted on each resume, so the card is
        // rebuilt from current data.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            VaultDataStores.dataStore2.data.collect {
                // A missing ACCOUNT_TYPE counts as FREE.
                val accountType =
                        stringPrefs(
                                PreferenceKeys.ACCOUNT_TYPE
                        ) ?: "FREE"
                // Comparison is exact, so a stored value such as lowercase free counts as premium.
                val isPremium =
                        accountType !=
                                "FREE"
                fragment.binding.apply {
                    if (isPremium) {
                        labelEnableBackup.setText(
                                R.string.premium_user
                        )
                        textJoin.setText(
                                R.string.premium_user_desc
                        )
                        // Hidden for premium users.
                        textTitle.setVisibility(android.view.View.GONE)
                    } else {
                        labelEnableBackup.setText(
                                R.string.join_membership
                        )
                        textJoin.setText(
                                R.string.enjoy_more_membership
                        )
                        // Set explicitly because an earlier premium emission may have hidden it.
                        textTitle.setVisibility(android.view.View.VISIBLE)
                    }
                }
            }
        }
    }
}
