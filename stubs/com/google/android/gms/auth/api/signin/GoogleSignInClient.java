// Stand-in for Google Sign-In's client (play-services-auth is not served here): only getSignInIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The Intent to start for a result; see GoogleSignIn for what the result must carry. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        // Confined to the app's package, so only the app itself can resolve it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("requestEmail", options.requestsEmail);
        return intent;
    }
}
