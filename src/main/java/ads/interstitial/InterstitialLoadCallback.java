package ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import logging.AppLogger;

/**
 * Stores a loaded ad in InterstitialState; a failed load clears it. Both paths reset loading.
 */
public final class InterstitialLoadCallback extends AdLoadCallback {
    @Override // ads.sdk.interstitial.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppLogger.e("interstitial", loadAdError.message);
        InterstitialState.loadedAd = null;
        InterstitialState.loading = false;
    }

    @Override // ads.sdk.interstitial.AdLoadCallback
    public void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        AppLogger.e("interstitial", "onAdLoaded");
        InterstitialState.loadedAd = interstitialAd;
        // Every stored ad reports clicks and shows to InterstitialShowCallback.
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback());
        InterstitialState.loading = false;
    }
}
