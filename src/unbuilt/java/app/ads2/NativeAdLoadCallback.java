/*
 * Receives a loaded native ad, wraps it, and stores it with a load timestamp on the owning
 * NativeAdLoader. It then notifies that loader's callback and logs the ad's headline.
 */
package app.ads2;

import android.os.RemoteException;
import android.os.SystemClock;

import adloading.NativeAdLoader;
import listeners.NativeAdLoadedHandler;
import logging.AppLogger;
import nativead.NativeAdData;

public final class NativeAdLoadCallback extends NativeAdListenerStub {
    public final NativeAdData.LoadedListener listener;

    public NativeAdLoadCallback(NativeAdData.LoadedListener l) {
        this.listener = l;
    }

    @Override 
    public final void onNativeAdLoaded(RemoteNativeAd nativeAd) {
        String str;
        NativeAdData.LoadedListener l = this.listener;
        NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(nativeAd);
        // Assumes the listener is a NativeAdLoadedHandler whose owner is a NativeAdLoader; any
        // other type throws ClassCastException here.
        NativeAdLoader p = (NativeAdLoader) ((NativeAdLoadedHandler) l).owner;
        p.nativeAd = nativeAdWrapper;
        // elapsedRealtime counts time since boot and is not changed by wall-clock changes.
        p.loadedAt = SystemClock.elapsedRealtime();
        p.loadCallback.onLoaded();
        try {
            str = nativeAdWrapper.remoteAd.getHeadline();
        } catch (RemoteException e) {
            d.d_2.w("", e);
            str = null;
        }
        AppLogger.log("native_ad_wrapper", w2.e_2.n("forNativeAd: ", str));
    }
}
