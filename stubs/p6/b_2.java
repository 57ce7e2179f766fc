// Stand-in for a Google Mobile Ads SDK object wrapper.
package p6;

public final class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
