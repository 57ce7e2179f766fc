/*
 * Wraps Google sign-in with an e-mail scope. The caller launches the intent from getSignInIntent
 * and passes the returned Intent to onSignInResult. That method extracts the account and hands it
 * to onAccountLoad, which stores the e-mail, display name and photo URL in the preferences data
 * store. It can also switch on backup, depending on a remote config flag. Sign-in failures are
 * only logged and leave the stored account unchanged.
 */
package signin

import android.content.Intent
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import logging.AppLogger

class GoogleSignInHelper {

    /**
     * Built when the helper is constructed, so VaultDataStores.appContext must already be set, or
     * the !! throws.
     */
    val client: GoogleSignInClient = GoogleSignIn.getClient(
        VaultDataStores.appContext!!,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
    )

    fun getSignInIntent(): Intent {
        return client.signInIntent
    }

    suspend fun onAccountLoad(account: GoogleSignInAccount?) {
        // A null account or one without an e-mail returns early, and nothing is written.
        if (account?.email == null) {
            AppLogger.e("google_sign_in", "[onAccountLoad] account is not loaded.")
            return
        }

        AppLogger.e("google_sign_in", "[onAccountLoad] account: ${account?.email}")
        // The flag is read before the edit block, so the whole write uses one value.
        val syncAfterLogin = VaultDataStores.firebaseRemoteConfig.getBoolean("SYNC_AFTER_LOGIN")
        VaultDataStores.getDataStore2().edit { pref ->
            pref[PreferenceKeys.ACCOUNT] = account!!.email!!
            // Without a display name, use the local part of the e-mail address.
            pref[PreferenceKeys.ACCOUNT_DISPLAY_NAME] = account.displayName
                ?: account.email!!.split("@")
                    .firstOrNull() ?: "VIP"
            pref[PreferenceKeys.ACCOUNT_PHOTO_URL] = account.photoUrl?.toString() ?: ""
            // This only ever enables backup and never clears an existing setting.
            if (syncAfterLogin) {
                pref[PreferenceKeys.ENABLE_BACKUP] = true
            }
        }
    }

    suspend fun onSignInResult(result: Intent?) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which lands in
            // the catch below.
            val account = GoogleSignIn.getSignedInAccountFromIntent(
                result
            ).getResult(
                ApiException::class.java
            )

            AppLogger.e(
                "google_sign_in",
                "[onSignInResult] Sign In success ${account?.displayName.toString()} ${account?.email.toString()} ${account?.photoUrl.toString()}"
            )

            onAccountLoad(account)
        } catch (e: ApiException) {
            Log.e("google_sign_in", "[onSignInResult] onSignInResult: Failed", e)
        }
    }
}
