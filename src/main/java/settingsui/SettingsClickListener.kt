/*
 * One listener class for several Settings rows: each instance keeps its index and runs the
 * matching branch on click.
 */
package settingsui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.settings.coroutines.GetPremiumCoroutine
import app.settings.coroutines.ResetLockCoroutine
import kotlinx.coroutines.launch
import master.app.photo.vault.calculator.CalculatorActivity
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.settings.SettingsFragment

/**
 * The Settings screen's clicks, by index: 0 reset lock, 1 trash, 2 privacy policy, 3 the signed-out
 * header and 4 the membership title (both "get premium").
 */
class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 0, 1 or 2 falls to the else branch, so 3, 4 and any larger value
        // open the premium flow.
        when (index) {
            0 -> {
                // The calculator opens as a new task, in passcode set-up mode.
                val intent = Intent(fragment.requireContext(), CalculatorActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The intent is built here and handed to ResetLockCoroutine, which runs in the
                // fragment's lifecycle scope.
                fragment.lifecycleScope.launch { ResetLockCoroutine(fragment, intent).run() }
            }
            1 -> {
                // The tabs are hidden before navigation starts. VaultActivity's destination
                // listener also hides them for any destination that is not a tab.
                fragment.hideBottomNavigation()
                fragment.findNavController().navigate(R.id.action_settingsFragment_to_trashFragment)
            }
            2 -> {
                fragment.hideBottomNavigation()
                fragment.findNavController().navigate(R.id.action_settingsFragment_to_privacyPolicyFragment)
            }
            else -> fragment.lifecycleScope.launch { GetPremiumCoroutine(fragment).run() }
        }
    }
}
