// Stand-in for a Google Mobile Ads SDK internal that the app's inlined MobileAds.initialize block touches.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class SdkComponent {
    public static SdkComponent r;

    public SdkComponent(Object owner) {
    }

    public void p(Context context, Object options) {
    }
}
