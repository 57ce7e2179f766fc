/*
 * Receives the result of an interstitial load request and publishes it through the static fields
 * of InterstitialState, which the rest of the interstitial code reads. A successful load also
 * wires the ad to InterstitialShowCallback, so later show and click events feed back into the same
 * shared state.
 */
package ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import logging.AppLogger;

/**
 * Stores a loaded ad in InterstitialState; a failed load clears it. Both paths reset loading.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error's message is logged under the "interstitial" tag before the shared state is
        // cleared.
        AppLogger.e("interstitial", loadAdError.message);
        InterstitialState.loadedAd = null;
        InterstitialState.loading = false;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AppLogger.e("interstitial", "onAdLoaded");
        InterstitialState.loadedAd = interstitialAd;
        // Attached here so that show, dismiss, failure and click events of this ad reach
        // InterstitialShowCallback.
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback());
        // Clearing loading ends the two-minute cooldown that InterstitialState.isInCooldown
        // applies while a load is in flight.
        InterstitialState.loading = false;
    }
}
