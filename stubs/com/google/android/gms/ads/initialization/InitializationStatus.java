// Stand-in for Google Mobile Ads' InitializationStatus (here only whether the SDK is ready).
package com.google.android.gms.ads.initialization;

/**
 * The SDK's InitializationStatus is an interface giving per-adapter states instead.
 */
public final class InitializationStatus {
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
