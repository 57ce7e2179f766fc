// Stand-in for the Google Mobile Ads SDK's flag reader, as the app's inlined MobileAds.initialize block calls it.
package com.google.android.gms.internal.ads;

public final class FlagReader {
    public static final FlagReader INSTANCE = new FlagReader();

    public <T> T read(Flag<T> flag) {
        return flag.value;
    }
}
