/*
 * Mobile Ads initialization-complete callback, used through the shared INSTANCE that
 * VaultApplication registers; the InitializationStatus passed in is never read.
 */
package app.startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {

    public static final InitializationListener INSTANCE = new InitializationListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Only touches VaultApplication so that its class is initialized.
        int i = VaultApplication.DEFAULT;

    }
}
