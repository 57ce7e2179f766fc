/*
 * Decides, after a short pause, whether the fragment's rate prompt callback should be enabled. It
 * checks in turn a stored rated flag, the time since first run against a remote-config hour count,
 * the number of media in the vault database, and the time since the prompt was last shown. The
 * first check that fails logs a reason and returns. Only when all of them pass does it set
 * rateCallback.isEnabled to true; it never sets it back to false.
 */
package mediafolder

import app.folder.dao.VaultDatabaseHolder
import app.fingerprint.boolPrefs
import app.fingerprint.longPrefs
import kotlinx.coroutines.delay
import logging.AppLogger
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

internal class LoadNeedsRateCoroutine(
    private val fragment: MediaBaseFolderFragment
) {
    suspend fun invoke() {
        delay(200)
        if (boolPrefs(PreferenceKeys.IS_RATED, false)) {
            AppLogger.e("MediaBaseFolderFragment", "[loadNeedsRate] already rated")
            return
        }
        val firstRunTimestamp = longPrefs(PreferenceKeys.FIRST_RUN_TIMESTAMP, 0L)
        val firstRateInterval =
            VaultDataStores.firebaseRemoteConfig.getLong("FIRST_RATE_INTERVAL_HOUR") * 3600000L
        // A missing first-run timestamp reads as 0, so the elapsed time becomes the whole current
        // epoch time and this gate passes.
        if (System.currentTimeMillis() - firstRunTimestamp < firstRateInterval) {
            AppLogger.e("MediaBaseFolderFragment", "[loadNeedsRate] install less than 1 day")
            return
        }
        val mediaCount = VaultDatabaseHolder.instance.mediaDao.getMediaCount()
        if (mediaCount == 0) {
            AppLogger.e("MediaBaseFolderFragment", "[loadNeedsRate] media count is 0")
            return
        }
        val lastShowRateTimestamp = longPrefs(PreferenceKeys.LAST_SHOW_RATE_TIMESTAMP, 0L)
        // Hours are turned into milliseconds, so a remote value of 24 gives 86,400,000 ms; a
        // remote value of 0 makes the later check always pass.
        val rateInterval =
            VaultDataStores.firebaseRemoteConfig.getLong("FIRST_RATE_INTERVAL_HOUR") * 3600000L
        val needsRate = System.currentTimeMillis() - lastShowRateTimestamp >= rateInterval
        if (needsRate) {
            fragment.rateCallback.isEnabled = true
        } else {
            AppLogger.e(
                "MediaBaseFolderFragment",
                "[loadNeedsRate] last rate less than ${rateInterval / 86400000L} day"
            )
        }
    }
}
