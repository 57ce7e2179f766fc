// Stand-in for Firebase Remote Config's value lookup (ConfigGetParameterHandler's static helpers), under
// the name the inlined getDouble in mediafolder/SetupVipPromoInfoCoroutine.kt calls. A cache here is
// the key -> value map FirebaseRemoteConfig keeps (activated values, or the XML defaults).
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.Map;

public final class ConfigGetParameterHandler {
    private ConfigGetParameterHandler() {
    }

    /** The value under key as a double, or null when the cache has none or it is not a number. */
    public static Double getDouble(Map<String, String> cache, String key) {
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

    public static Map<String, String> getConfigs(Map<String, String> cache) {
        return cache;
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
