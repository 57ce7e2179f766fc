/*
 * Typed keys for an AndroidX DataStore preferences file, one static field each. A key pairs a
 * stored name string with a value type (String, Integer, Long or Boolean). The name string, not
 * the field name, is what is written to disk, so changing a string leaves values saved under the
 * old name unread.
 */
package app.startup;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Vault App preference keys.
 */
public final class PreferenceKeys {
    public static final PreferenceKeys INSTANCE = null;
    /**
     * Declared final without an initializer, so each of these must be assigned exactly once in the
     * static block below, in any order there.
     */
    public static final Preferences.Key<String> DEVICE_ID;
    public static final Preferences.Key<String> ACCOUNT;
    public static final Preferences.Key<String> ACCOUNT_TYPE;
    public static final Preferences.Key<Integer> MAX_CAPACITY;
    public static final Preferences.Key<Integer> USED_CAPACITY;

    public static final Preferences.Key<Boolean> ACCEPT_VIDEO;
    public static final Preferences.Key<Boolean> ACCEPT_HD;
    public static final Preferences.Key<String> ACCOUNT_DISPLAY_NAME;
    public static final Preferences.Key<String> ACCOUNT_PHOTO_URL;
    public static final Preferences.Key<Boolean> ENABLE_BACKUP;
    public static final Preferences.Key<Boolean> BACKUP_ONLY_WIFI;

    public static final Preferences.Key<Long> FIRST_RUN_TIMESTAMP;
    public static final Preferences.Key<Long> LAST_SHOW_RATE_TIMESTAMP;

    public static final Preferences.Key<Boolean> IS_RATED;
    public static final Preferences.Key<Boolean> IS_MEDIA_IMPORTED;

    public static final Preferences.Key<Boolean> IS_FINGERPRINT_ENABLE;


    public static final Preferences.Key<String> PASSWORD;
    public static final Preferences.Key<String> TOKEN;
    public static final Preferences.Key<Long> LAST_SHOWN_LOGIN_PROMO_INFO;
    public static final Preferences.Key<Long> LAST_SHOWN_VIP_PROMO_INFO;
    /**
     * Initialized inline; Java runs inline static initializers and static blocks in textual order,
     * so this key exists before the block below runs.
     */
    public static final Preferences.Key<Boolean> IMPORT_ISSUE_FIXED = PreferencesKeys.booleanKey("import_issue_fixed");

    static {
        DEVICE_ID = PreferencesKeys.stringKey("device_id");
        ACCOUNT = PreferencesKeys.stringKey("account");
        TOKEN = PreferencesKeys.stringKey("token");
        ACCOUNT_TYPE = PreferencesKeys.stringKey("account_type");
        MAX_CAPACITY = PreferencesKeys.intKey("max_capacity");
        USED_CAPACITY = PreferencesKeys.intKey("used_capacity");
        ACCEPT_VIDEO = PreferencesKeys.booleanKey("accept_video");
        ACCEPT_HD = PreferencesKeys.booleanKey("accept_hd");
        ACCOUNT_DISPLAY_NAME = PreferencesKeys.stringKey("account_display_name");
        ACCOUNT_PHOTO_URL = PreferencesKeys.stringKey("account_photo_url");
        ENABLE_BACKUP = PreferencesKeys.booleanKey("enable_backup");
        BACKUP_ONLY_WIFI = PreferencesKeys.booleanKey("backup_only_wifi");

        PreferencesKeys.stringKey("last_shown_login_hint");

        FIRST_RUN_TIMESTAMP = PreferencesKeys.longKey("first_run_timestamp");
        LAST_SHOW_RATE_TIMESTAMP = PreferencesKeys.longKey("last_show_rate_timestamp");

        IS_RATED = PreferencesKeys.booleanKey("is_rated");
        IS_MEDIA_IMPORTED = PreferencesKeys.booleanKey("is_media_imported");

        IS_FINGERPRINT_ENABLE = PreferencesKeys.booleanKey("is_fingerprint_enable");

        // Stored under an upper-case name, unlike the other keys; names are case-sensitive, so
        // "PASSWORD" and "password" would be separate entries.
        PASSWORD = PreferencesKeys.stringKey("PASSWORD");

        LAST_SHOWN_LOGIN_PROMO_INFO = PreferencesKeys.longKey("last_shown_login_promo_info");
        LAST_SHOWN_VIP_PROMO_INFO = PreferencesKeys.longKey("last_shown_vip_promo_info");
    }
}
