// Stand-in for Play services' ObjectWrapper (its constructor is public here, as the app's inlined
// MobileAds.initialize block calls it in place of wrap()).
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
