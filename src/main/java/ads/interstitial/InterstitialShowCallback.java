/*
 * Reacts to the full-screen events of a shown interstitial. Clicks are saved to AdStorage, a
 * completed show empties InterstitialState.loadedAd, and a dismissal or a failed show is only
 * logged. Click handling needs VaultDataStores.appContext to be set before any click arrives.
 */
package ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.startup.VaultDataStores;

import kotlin.Pair;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import storage.AdStorage;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        Context context = VaultDataStores.appContext;
        // Throws if appContext is still null, so a click cannot be saved before the app context is
        // set.
        Intrinsics.checkNotNull(context);
        // The timestamp is in wall-clock milliseconds, unlike the elapsedRealtime values that
        // InterstitialState compares against.
        AdStorage.save(context, new Pair<>("last_click_ad_timestamp", System.currentTimeMillis()));
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        AppLogger.e("interstitial", "Ad was dismissed.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppLogger.e("interstitial", "Ad failed to show." + adError.message);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        AppLogger.e("interstitial", "Ad showed fullscreen content.");
        // The reference is dropped as soon as the ad is on screen, so loadedAd stays empty until a
        // new load fills it.
        InterstitialState.loadedAd = null;
    }
}
