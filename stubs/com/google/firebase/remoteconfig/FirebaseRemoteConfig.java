// Stand-in for FirebaseRemoteConfig (Firebase is not served here).
// Values come from the defaults the app stores (R.xml.remote_config_defaults); a fetch reaches no
// server, so it activates nothing new and the defaults stay in force.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import app.startup.VaultDataStores;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public Context context;
    /**
     * Runs tasks on the caller's thread, while Firebase runs them on a background executor.
     */
    public final Executor executor = Runnable::run;
    public final DefaultsCache defaultConfigsCache = new DefaultsCache();
    public FirebaseRemoteConfigSettings settings;
    final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(VaultDataStores.appContext);
        } else if (instance.context == null) {
            instance.context = VaultDataStores.appContext;
        }
        return instance;
    }

    /** No server, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /**
     * TEST ONLY: answers key with value, as a Remote Config server would after a fetch (the app
     * never calls this; the next app start reads the defaults again).
     */
    public void setValueForTest(String key, String value) {
        defaults.put(key, value);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        // Only "true" and "1" count here, while Firebase also accepts "t", "yes", "y" and "on".
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    /** The value caches the inlined getDouble reads: nothing is ever activated, so only defaults answer. */
    public final ConfigValues configValues = new ConfigValues();

    public final class ConfigValues {
        public final Map<String, String> activatedCache = new HashMap<>();
        public final Map<String, String> defaultsCache = defaults;

        /** Config-update listeners: none are registered here. */
        public void notifyListeners(String key, Map<String, String> configs) {
        }
    }

    /** The defaults cache: put stores each config as a default value. */
    public final class DefaultsCache {
        public Task<ConfigContainer> put(ConfigContainer container) {
            Iterator<String> keys = container.configs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                defaults.put(key, container.configs.optString(key));
            }
            return Tasks.forResult(container);
        }
    }
}
