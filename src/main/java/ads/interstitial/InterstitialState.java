package ads.interstitial;

import android.os.SystemClock;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.startup.VaultDataStores;

import logging.AppLogger;

public final class InterstitialState {
    public static InterstitialAd loadedAd;
    public static boolean loading;
    public static long loadStartTime;
    /**
     * -1 means no show recorded yet, which turns the frequency limit off.
     */
    public static long lastShowTimeMs = -1;

    public static final InterstitialState INSTANCE = new InterstitialState();

    public final boolean isFrequencyLimited() {
        long lastShowTime = lastShowTimeMs;
        if (lastShowTime == -1) {
            return false;
        }
        // Remote config gives seconds, e.g. 90 becomes 90000 ms. lastShowTimeMs must come from
        // elapsedRealtime for the gap to be valid.
        long intervalMs = VaultDataStores.getFirebaseRemoteConfig().getLong("INTERSTITIAL_AD_INTERVAL_SEC") * 1000L;
        if (SystemClock.elapsedRealtime() - lastShowTime < intervalMs) {
            AppLogger.e("interstitial",
                    new StringBuilder("[isInterstitialAdFrequencyLimit] <")
                    .append((SystemClock.elapsedRealtime() - lastShowTime) / 60000L).append("> <").append(intervalMs / 60000L).append('>')
                    .toString());
            return true;
        }
        return false;
    }

    public final boolean isInCooldown() {
        // Cooldown lasts 120000 ms (two minutes) after loadStartTime, and only while loading
        // is set.
        if (loading && SystemClock.elapsedRealtime() - loadStartTime < 120000L) {
            return true;
        }
        return false;
    }

    /**
     * Whether a load was started and has not ended yet (success and failure both clear it).
     */
    public final boolean isLoading() {
        return loading;
    }
}
