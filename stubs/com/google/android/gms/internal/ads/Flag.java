// Stand-in for a Google Mobile Ads SDK flag, as the app's inlined MobileAds.initialize block reads it.
package com.google.android.gms.internal.ads;

public final class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
