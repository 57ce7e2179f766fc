// Stand-in for Google Sign-In's options (play-services-auth is not served here): DEFAULT_SIGN_IN plus requestEmail.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    final boolean requestsEmail;

    private GoogleSignInOptions(boolean requestsEmail) {
        this.requestsEmail = requestsEmail;
    }

    public static final class Builder {
        private boolean requestEmail;

        /**
         * Copies only the e-mail flag, while Play services' Builder copies every option, scopes
         * included.
         */
        public Builder(GoogleSignInOptions options) {
            this.requestEmail = options.requestsEmail;
        }

        public Builder requestEmail() {
            this.requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail);
        }
    }
}
