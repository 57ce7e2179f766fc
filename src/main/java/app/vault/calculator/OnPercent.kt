/*
 * Persists the chosen passcode under PreferenceKeys.PASSWORD and then unlocks, running as a
 * coroutine through SavePasscodeContinuation.
 */
package app.vault.calculator

import androidx.datastore.preferences.core.edit
import app.startup.VaultDataStores
import app.startup.PreferenceKeys
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the `pendingPasscode` in [VaultDataStores.getDataStore2]
 * and then opens the vault screen.
 */
private suspend fun CalculatorFragment.savePasscode() {
    VaultDataStores.getDataStore2().edit {
        it[PreferenceKeys.PASSWORD] = pendingPasscode!!
    }
    // Runs only after edit has returned, so a write that throws never opens the vault.
    openVaultScreen()
}

class SavePasscodeContinuation(private val fragment: CalculatorFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.savePasscode()
}
