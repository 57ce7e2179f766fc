// Stand-in for the Google Mobile Ads SDK's flag reader, as the app's inlined MobileAds.initialize block calls it.
package com.google.android.gms.internal.ads;

public final class FlagReader {
    public static final FlagReader d = new FlagReader();
    public final FlagReader c = this;

    public <T> T a(Flag<T> flag) {
        return flag.value;
    }
}
