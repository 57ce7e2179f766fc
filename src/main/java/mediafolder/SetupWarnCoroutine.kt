/*
 * Decides whether to show a login promo dialog for a media folder fragment, and if so records the
 * time and has the fragment show it. It returns early when there are no media, when the fragment's
 * binding is null after a one-second delay, when an account is stored, or when too little time has
 * passed since the last promo. If it proceeds, it sets onShownCallback before calling
 * showFolderContent(true).
 */
package mediafolder

import androidx.datastore.preferences.core.edit
import app.fingerprint.getPrefs
import app.fingerprint.longPrefs
import app.folder.dao.VaultDatabaseHolder
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.dialog.LoginPromoDialog
import logging.AppLogger
import java.util.Date
import kotlinx.coroutines.delay

suspend fun setupWarnCoroutine(logTag: String, fragment: MediaBaseFolderFragment) {
    val mediaCount = VaultDatabaseHolder.instance.mediaDao.getMediaCount()
    if (mediaCount == 0) {
        AppLogger.e(logTag, "[setupWarn] photo count is 0, return")
        return
    }
    delay(1000)
    // Returns if the binding became null during the delay.
    fragment.binding ?: return

    //user already login ?return
    if (!getPrefs(PreferenceKeys.ACCOUNT).isNullOrEmpty()) {
        AppLogger.e(logTag, "[setupWarn] already login, return")
        return
    }

    val firstRunTimestamp: Long = longPrefs(
        PreferenceKeys.FIRST_RUN_TIMESTAMP,
        System.currentTimeMillis()
    )

    val lastShownLoginPromo: Long = longPrefs(
        PreferenceKeys.LAST_SHOWN_LOGIN_PROMO_INFO,
        firstRunTimestamp
    )

    // remote config value is in hours
    val loginPromoInterval: Long = VaultDataStores.firebaseRemoteConfig.getLong(
        "LOGIN_WARN_INFO_INTERVAL_HOUR"
    ) * 3600000L

    AppLogger.e(
        logTag, "[setupVipPromoInfo] firstRunTimestamp ${Date(firstRunTimestamp)}" +
                " - lastShownPromoTimestamp ${Date(lastShownLoginPromo)}" +
                " - loginPromoInterval ${loginPromoInterval / 3600000L} hours" +
                " - interval: ${(System.currentTimeMillis() - lastShownLoginPromo) / 60000L} minutes"
    )

    // With a remote value of 24, the interval is 86,400,000 ms, so a promo last shown 10 hours ago
    // (36,000,000 ms) returns here.
    if (System.currentTimeMillis() - lastShownLoginPromo < loginPromoInterval) {
        AppLogger.e(logTag, "[setupVipPromoInfo] login promo less than loginPromoInterval, return")
        return
    }

    fragment.binding ?: return

    // Stored before the dialog is created, so the interval restarts even if the dialog never
    // appears.
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.LAST_SHOWN_LOGIN_PROMO_INFO] = System.currentTimeMillis()
    }

    fragment.onShownCallback = {
        LoginPromoDialog(
            fragment.requireContext(),
            LoginPromoAction(fragment)
        ).show()
    }
    fragment.showFolderContent(true)
    AppLogger.e(logTag, "[setupWarn] showLoginInfo")
}
