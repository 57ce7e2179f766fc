// Stand-in for Google Mobile Ads' InitializationStatus.
package u5;

public final class b_2 {
    public final boolean ready;

    public b_2(boolean ready) {
        this.ready = ready;
    }
}
