// Stand-in for a Google Mobile Ads SDK internal that the app's inlined MobileAds.initialize block
// touches (the app uses one class for two parts): the shared instance readied with the
// context at start-up, and the manager's initialisation status when initialisation is unavailable.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class SdkComponent {
    public static SdkComponent instance;

    public SdkComponent(Object owner) {
    }

    public void prepare(Context context, Object options) {
    }
}
