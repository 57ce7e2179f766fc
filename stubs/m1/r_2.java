// Stand-in for a Google Mobile Ads SDK internal that the app's inlined MobileAds.initialize block touches.
package m1;

import android.content.Context;

public final class r_2 {
    public static r_2 r;

    public r_2(Object owner) {
    }

    public void p(Context context, Object options) {
    }
}
