// Stand-in for a Google Mobile Ads SDK internal that the app's inlined MobileAds.initialize block hands to the SDK.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
    public AdapterCreator() {
    }

    public AdapterCreator(Object owner) {
    }
}
