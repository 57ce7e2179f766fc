// Stand-in for the Google Mobile Ads SDK's flag reader, as the app's inlined MobileAds.initialize block calls it.
package r6;

import app.ads2.c3_2;

public final class l0_2 {
    public static final l0_2 d = new l0_2();
    public final l0_2 c = this;

    public <T> T a(c3_2<T> flag) {
        return flag.value;
    }
}
