/*
 * A no-argument function the prompt can call. It starts GetPremiumCoroutine in the fragment's
 * lifecycle scope.
 */
package settings

import androidx.lifecycle.lifecycleScope
import app.settings.coroutines.GetPremiumCoroutine
import kotlinx.coroutines.launch
import master.app.photo.vault.modules.settings.SettingsFragment

/**
 * "Join membership" in the premium-feature prompt of a Settings switch: the same way to the
 * membership screen as the Settings title (signing in first when no account is stored).
 */
class PremiumDialogAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // Because it is tied to lifecycleScope, the work is cancelled if the fragment is destroyed
        // first.
        fragment.lifecycleScope.launch { GetPremiumCoroutine(fragment).run() }
    }
}
