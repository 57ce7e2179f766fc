// Stand-in for a Google Mobile Ads SDK flag, as the app's inlined MobileAds.initialize block reads it.
package app.ads2;

public final class c3_2<T> {
    public final T value;

    public c3_2(T value) {
        this.value = value;
    }
}
