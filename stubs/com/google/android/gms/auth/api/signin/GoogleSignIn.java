// Stand-in for Google Sign-In (play-services-auth is not served here), with the members the app calls.
// The sign-in Intent goes to no Google screen: whoever answers it (a test, through the Activity
// result) puts the account the user picked into the result Intent under EXTRA_EMAIL,
// EXTRA_DISPLAY_NAME and EXTRA_PHOTO_URL. A result without an e-mail fails as "cancelled".
// The last account signed in is remembered in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName";
    public static final String EXTRA_PHOTO_URL = "googleSignInAccount.photoUrl";

    /** CommonStatusCodes / GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static final String PREFS = "google_sign_in_standin";
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new GoogleSignInClient(appContext, options);
    }

    /** The account carried by the sign-in result Intent, or a failed task. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return Task.forFailure(new ApiException(SIGN_IN_CANCELLED));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(email,
                data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_PHOTO_URL));
        // The account is saved only if getClient ran earlier in this process, while Play services
        // stores every successful sign-in for getLastSignedInAccount.
        if (appContext != null) {
            prefs(appContext).edit()
                    .putString("email", account.getEmail())
                    .putString("displayName", account.getDisplayName())
                    .putString("photoUrl", data.getStringExtra(EXTRA_PHOTO_URL))
                    .apply();
        }
        return Task.forResult(account);
    }

    /** The account signed in last on this device, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        return new GoogleSignInAccount(email, prefs.getString("displayName", null), prefs.getString("photoUrl", null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
