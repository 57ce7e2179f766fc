// Stand-in for Firebase Remote Config's value lookup (ConfigGetParameterHandler's static helpers), as
// the inlined getDouble in mediafolder/SetupVipPromoInfoCoroutine.kt calls them. A cache here is a
// key -> value map FirebaseRemoteConfig keeps (activated values, or the XML defaults).
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.Map;

public final class ConfigGetParameterHandler {
    private ConfigGetParameterHandler() {
    }

    /** The value under key as a double, or null when the cache has none or it is not a number. */
    public static Double getDoubleFromCache(Map<String, String> cache, String key) {
        String value = cache.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Map<String, String> getConfigsFromCache(Map<String, String> cache) {
        return cache;
    }

    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
