package app.vault.calculator

import android.view.View
import app.fingerprint.stringPrefs
import app.vault.password.PasswordKeys

/**
 * Loads the saved unlock passcode into [CalculatorFragment.unlockPasscode].
 *
 * If no passcode is saved yet, it switches to setup mode and shows the hint views.
 */
private suspend fun CalculatorFragment.loadPassword() {
    unlockPasscode = stringPrefs(PasswordKeys.PASSWORD_KEY)
    if (unlockPasscode.isNullOrEmpty()) {
        awaitingConfirmation = true
        showSetupPasswordDialog()
        val currentBinding = binding ?: return
        currentBinding.questionIcon.visibility = View.VISIBLE
        binding!!.hintText.visibility = View.VISIBLE
    }
}
