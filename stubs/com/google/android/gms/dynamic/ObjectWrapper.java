// Stand-in for a Google Mobile Ads SDK object wrapper.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
