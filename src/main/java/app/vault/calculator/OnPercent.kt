package app.vault.calculator

import app.preferences.edit
import app.startup.VaultDataStores
import app.vault.password.PasswordKeys

/**
 * Stores the `pendingPasscode` in [VaultDataStores.getDataStore2]
 * and then opens the vault screen.
 */
private suspend fun CalculatorFragment.onPercent() {
    VaultDataStores.getDataStore2().edit {
        it[PasswordKeys.PASSWORD_KEY] = pendingPasscode!!
    }
    openVaultScreen()
}
