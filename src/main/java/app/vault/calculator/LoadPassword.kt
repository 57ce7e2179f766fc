/*
 * Reads the saved passcode in a coroutine through LoadPasswordContinuation. When the passcode is
 * null or empty, it puts the fragment into first-time setup.
 */
package app.vault.calculator

import android.view.View
import app.fingerprint.stringPrefs
import app.startup.PreferenceKeys
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the saved unlock passcode into [CalculatorFragment.unlockPasscode].
 *
 * If no passcode is saved yet, it switches to setup mode and shows the hint views.
 */
private suspend fun CalculatorFragment.loadPassword() {
    unlockPasscode = stringPrefs(PreferenceKeys.PASSWORD)
    if (unlockPasscode.isNullOrEmpty()) {
        // Set before the dialog is shown, so the fragment is already in setup mode when the dialog
        // appears.
        awaitingConfirmation = true
        showSetupPasswordDialog()
        // If the view is gone, the flag and the dialog still take effect and only the hint views
        // are skipped.
        val currentBinding = binding ?: return
        currentBinding.questionIcon.visibility = View.VISIBLE
        binding!!.hintText.visibility = View.VISIBLE
    }
}

class LoadPasswordContinuation(private val fragment: CalculatorFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadPassword()
}
