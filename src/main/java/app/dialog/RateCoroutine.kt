/*
 * Marks the app as rated in the preferences store, then reacts to the star rating. Any rating
 * below 5 only shows a thank-you toast. A rating of 5 also opens the store listing, and falls back
 * to a web URL when no market handler exists. The dialog is dismissed last on both paths.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import master.app.photo.vault.calculator.R

suspend fun rateCoroutine(rating: Float, dialog: VaultRateDialog) {
    // The rated flag is written first, whatever the rating, and the function suspends until the
    // edit completes.
    VaultDataStores.getDataStore2().edit {
        it[PreferenceKeys.IS_RATED] = true
    }

    // For example, 4.5 only shows the thank-you toast, while 5.0 goes on to open the store.
    if (rating < 5) {
        Toast.makeText(dialog.context, R.string.rate_thank_you, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(dialog.context, R.string.rate_google, Toast.LENGTH_SHORT).show()
        try {
            dialog.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${VaultDataStores.appContext!!.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // No market app installed: open the store page in the browser instead.
            dialog.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${VaultDataStores.appContext!!.packageName}")
                )
            )
        }
    }
    dialog.dismiss()
}
