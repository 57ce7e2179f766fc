// Stand-in for the Google Mobile Ads SDK's flag registry, as the app's inlined MobileAds.initialize block reads it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FlagRegistry {
    /** Initialisation is available in every session of the stand-in. */
    public static final Flag<Boolean> INITIALIZATION_ENABLED = new Flag<>(Boolean.TRUE);

    public static void initialize(Context context) {
    }
}
