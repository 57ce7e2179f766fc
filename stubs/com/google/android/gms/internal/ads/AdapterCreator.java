// Stand-in for the Google Mobile Ads SDK's mediation adapter creator, which the app's inlined
// MobileAds.initialize block hands to the settings client.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
    public AdapterCreator() {
    }

    public AdapterCreator(Object owner) {
    }
}
