/*
 * Sets up the fragment's user button according to account state. With no stored account the button
 * is shown with click action 7. With an account but setup not done, it shows a crown image and
 * uses click action 8.
 */
package mediafolder

import android.view.View
import app.fingerprint.stringPrefs
import master.app.photo.vault.calculator.R
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

internal class SetupUserCoroutine(private val fragment: MediaBaseFolderFragment) {
    suspend operator fun invoke() {
        val account = stringPrefs(PreferenceKeys.ACCOUNT)
        // Null and empty accounts both take this branch. When an account exists and setup is done,
        // neither branch runs and the button is left as it was.
        if (account.isNullOrEmpty()) {
            fragment.binding!!.userButton.apply {
                visibility = View.VISIBLE
            }
            fragment.binding!!.userButton.setOnClickListener(PhotoFolderClickListener(
                fragment, 7
            ))
        } else if (!VaultDataStores.isSetupDone) {
            fragment.binding!!.userButton.apply {
                setImageResource(R.drawable.crown_circle)
                visibility = View.VISIBLE
            }
            fragment.binding!!.userButton.setOnClickListener(PhotoFolderClickListener(
                fragment, 8
            ))
        }
    }
}
