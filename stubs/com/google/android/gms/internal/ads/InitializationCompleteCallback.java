// Stand-in for the Google Mobile Ads SDK's callback that the app's inlined MobileAds.initialize block
// hands to the settings client, to hear that initialisation is complete.
package com.google.android.gms.internal.ads;

public final class InitializationCompleteCallback {
    public InitializationCompleteCallback() {
    }

    public InitializationCompleteCallback(Object owner) {
    }
}
