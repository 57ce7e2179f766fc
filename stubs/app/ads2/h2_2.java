// Stand-in for a Google Mobile Ads SDK internal that the app's inlined MobileAds.initialize block hands to the SDK.
package app.ads2;

public final class h2_2 {
    public h2_2() {
    }

    public h2_2(Object owner) {
    }
}
