// Stand-in for the Google Mobile Ads SDK's flag registry, as the app's inlined MobileAds.initialize block reads it.
package app.ads2;

import android.content.Context;

public final class h3_2 {
    /** Initialisation is available in every session of the stand-in. */
    public static final c3_2<Boolean> f = new c3_2<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
