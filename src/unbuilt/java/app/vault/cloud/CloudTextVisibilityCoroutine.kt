package app.vault.cloud

import android.view.View
import master.app.photo.vault.modules.cloud.CloudFragment
import prefs.getPrefs
import app.startup.PreferenceKeys

/**
 * Without a stored account the value stays hidden, whatever visible says.
 */
suspend fun CloudFragment.updateCloudTextVisibility(visible: Boolean) {
    val account = getPrefs(PreferenceKeys.ACCOUNT, null)
    if (account.isNullOrEmpty()) {
        binding.accountBinding.accountValue.visibility = View.GONE
    } else {
        binding.accountBinding.accountValue.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
