package app.settings.coroutines

import androidx.navigation.fragment.findNavController
import app.fingerprint.stringPrefs
import app.startup.PreferenceKeys
import master.app.photo.vault.modules.settings.SettingsFragment

// Reads ACCOUNT via fingerprint.stringPrefs.

internal class GetPremiumCoroutine(
    private val fragment: SettingsFragment,
) {
    suspend fun run() {
        // No stored account: sign in first and continue to Membership
        // once the result arrives. Otherwise open Membership directly.
        val existingEmail = stringPrefs(PreferenceKeys.ACCOUNT)
        // Null and empty strings both mean no stored account.
        if (existingEmail.isNullOrEmpty()) {
            // Must be set before launching; SettingsSignInResult checks it to continue to
            // Membership.
            fragment.signInPending = true
            fragment.launchSignIn()
        } else {
            fragment.hideBottomNavigation()
            fragment.findNavController().navigate(
                master.app.photo.vault.calculator.R.id.action_settingsFragment_to_membershipFragmentForSettings,
            )
        }
    }
}
