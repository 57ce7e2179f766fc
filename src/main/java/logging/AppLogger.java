/*
 * Static helpers that wrap android.util.Log, plus three checks the ad code asks. Every message
 * goes through String.valueOf, so a null message is logged as the text null instead of failing.
 */
package logging;

import android.util.Log;

import app.startup.VaultDataStores;

/**
 * The app's log lines, all written to logcat under the caller's tag, and the switches the ad code
 * asks before it shows an ad.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * With no tag argument, d and logException(Throwable) both log under the fixed tag vault.
     */
    public static void d(String message) {
        Log.d("vault", String.valueOf(message));
    }

    public static void logException(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void logException(Throwable error) {
        Log.e("vault", String.valueOf(error.getMessage()), error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    /** Ads of every placement are on for free accounts and off for premium ones. */
    public static boolean isEnabled(String placement) {
        // The placement is not looked at. The answer is the negation of
        // VaultDataStores.isSetupDone, the same for every placement.
        return !VaultDataStores.isSetupDone;
    }

    public static boolean isUniversalAdEnabled(String placement) {
        return isEnabled(placement);
    }

    public static boolean isValidAdId(String adId) {
        // Null, empty and all-whitespace ids fail; for example "  " trims to empty and is
        // rejected.
        return adId != null && !adId.trim().isEmpty();
    }
}
