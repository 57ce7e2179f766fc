package app.settings.coroutines

import androidx.activity.result.ActivityResult
import app.fingerprint.stringPrefs
import app.startup.PreferenceKeys
import logging.AppLogger
import app.util.AppUtilsKt.scheduleStorageSync
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.fragment.findNavController
import master.app.photo.vault.modules.settings.SettingsFragment

// Hands the sign-in activity result to the sign-in helper, then
// bindAccountInfo reruns to update the account card.

class SettingsSignInResult(
    private val fragment: SettingsFragment,
    private val result: ActivityResult,
    unused: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handle()

    suspend fun handle() {
        AppLogger.e("settings", "[onActivityResult] -> onSignInResult")
        // Runs before bindAccountInfo so the account card is rebuilt only after this sign-in
        // result has been handled.
        fragment.signInHelper.onSignInResult(result.data)
        fragment.bindAccountInfo()
        scheduleStorageSync()
        // Sign-in was started from Get Premium: continue to Membership once, if it signed in.
        if (fragment.signInPending) {
            fragment.signInPending = false
            if (stringPrefs(PreferenceKeys.ACCOUNT).isNullOrEmpty()) return
            // Bottom navigation is hidden before opening Membership, as on the direct path.
            fragment.hideBottomNavigation()
            fragment.findNavController().navigate(
                master.app.photo.vault.calculator.R.id.action_settingsFragment_to_membershipFragmentForSettings,
            )
        }
    }
}
