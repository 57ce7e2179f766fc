/*
 * Moves one ad through a cycle, driven by the lifecycle callbacks it registers on itself. loadAd
 * fills appOpenAd, showAdIfAvailable hands it to an activity, and the dismiss or failure callback
 * clears it and loads the next one. The loading and showing flags stop a second load or show while
 * one is under way. startedActivities counts started minus stopped activities to detect the return
 * to the foreground.
 */
package master.app.photo.vault.modules.ads.appopen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.startup.VaultDataStores;
import logging.AppLogger;

/**
 * App-open ads, created when the application starts: one ad (remote config APP_OPEN_AD_ID) is
 * kept loaded and shown when the app comes back to the foreground (its first activity starts
 * while none was started). Premium users get none (AppLogger.isUniversalAdEnabled). An ad is
 * shown once and is good for four hours; a new one loads after each show.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";
    private static final String PLACEMENT = "app_open";
    private static final long AD_VALID_MS = 4L * 60L * 60L * 1000L;

    public final Application application;
    private AppOpenAd appOpenAd;
    private long loadTime;
    private boolean loading;
    private boolean showing;
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private boolean isAdAvailable() {
        // Example: an ad loaded at elapsedRealtime 1,000,000 counts as available up to 15,399,999.
        // From 15,400,000 on it is treated as expired.
        return appOpenAd != null && SystemClock.elapsedRealtime() - loadTime < AD_VALID_MS;
    }

    public void loadAd() {
        // A load in flight or a still-fresh ad makes the call do nothing.
        if (loading || isAdAvailable()) {
            return;
        }
        if (!AppLogger.isUniversalAdEnabled(PLACEMENT)) {
            AppLogger.log(TAG, "[loadAd] ads not enabled, return");
            return;
        }
        String adUnitId = VaultDataStores.getFirebaseRemoteConfig().getString("APP_OPEN_AD_ID");
        if (!AppLogger.isValidAdId(adUnitId)) {
            AppLogger.log(TAG, "[loadAd] invalid ad id, return");
            return;
        }
        // Set before the request, so a call that comes before either callback returns at the first
        // check. Both callbacks clear it.
        loading = true;
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                loadTime = SystemClock.elapsedRealtime();
                AppLogger.log(TAG, "[loadAd] loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
                AppLogger.log(TAG, "[loadAd] failed: " + loadAdError.getMessage());
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (showing) {
            return;
        }
        // A missing or expired ad, or ads switched off, turns the call into a load request. loadAd
        // itself drops that request again when ads are off.
        if (!isAdAvailable() || !AppLogger.isUniversalAdEnabled(PLACEMENT)) {
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                showing = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                showing = false;
                AppLogger.log(TAG, "[show] failed: " + adError.getMessage());
                loadAd();
            }
        });
        // Set before show, so any call that arrives while the ad is up returns at the first check.
        // Only the two callbacks above clear it.
        showing = true;
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the step from zero started activities to one counts as a return to the foreground.
        // When one activity opens another, the new one starts before the old one stops, so the
        // count runs 1, 2, 1 and no ad shows.
        if (startedActivities == 1) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Kept at zero or above, so a stop with no matching start cannot push the count negative
        // and hold back the next show.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
