// Stand-in for FirebaseRemoteConfig (Firebase is not served here), under the name the app calls.
// Values come from the defaults the app stores (R.xml.remote_config_defaults); a fetch reaches no
// server, so it activates nothing new and the defaults stay in force.
package ea;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import app.startup.VaultDataStores;
import e7.l_2;
import fa.d_2;

public final class c_2 {
    private static c_2 instance;

    public Context a;
    public final Executor c = Runnable::run;
    public final DefaultsCache f = new DefaultsCache();
    public h_2 settings;
    final Map<String, String> defaults = new HashMap<>();

    private c_2(Context context) {
        this.a = context;
    }

    /** getInstance */
    public static synchronized c_2 c() {
        if (instance == null) {
            instance = new c_2(VaultDataStores.appContext);
        } else if (instance.a == null) {
            instance.a = VaultDataStores.appContext;
        }
        return instance;
    }

    /** fetchAndActivate: no server, so nothing new is activated. */
    public l_2.Task a() {
        return l_2.d(Boolean.FALSE);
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
        public l_2.Task c(d_2 container) {
            Iterator<String> keys = container.configs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                defaults.put(key, container.configs.optString(key));
            }
            return l_2.d(container);
        }
    }
}
