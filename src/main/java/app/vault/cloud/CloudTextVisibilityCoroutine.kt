/*
 * Shows the account label only when an account is stored and the caller asks for it to be visible.
 */
package app.vault.cloud

import android.view.View
import master.app.photo.vault.modules.cloud.CloudFragment
import app.fingerprint.getPrefs
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.startup.PreferenceKeys

suspend fun CloudFragment.updateCloudTextVisibility(visible: Boolean) {
    val account = getPrefs(PreferenceKeys.ACCOUNT, null)
    // A null or empty account hides the label whatever visible says.
    if (account.isNullOrEmpty()) {
        binding.accountBinding.labelAccount.visibility = View.GONE
    } else {
        binding.accountBinding.labelAccount.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

class CloudTextVisibilityCoroutine(private val fragment: CloudFragment, private val visible: Boolean?, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * A null visible is treated as false, so the label is hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateCloudTextVisibility(visible == true)
}
