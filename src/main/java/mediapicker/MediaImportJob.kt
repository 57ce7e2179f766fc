/*
 * Imports the items selected in a picker fragment into a folder, then ends the loading UI, may
 * show an interstitial ad and offers to delete the originals. The steps run strictly in sequence:
 * mark media as imported, import each selected item, run the fragment's fake loading and wait out
 * a remote-configured minimum. Then it dismisses the dialog, checks the ad frequency limit, shows
 * the delete-original dialog and schedules a storage sync.
 */
package mediapicker

import android.os.SystemClock
import ads.interstitial.InterstitialState
import androidx.datastore.preferences.core.edit
import app.dialog.DialogHostFragment
import logging.AppLogger
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import app.util.AppUtilsKt.scheduleStorageSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import master.app.photo.vault.modules.media.picker.MediaPickerFragment

internal class MediaImportJob(
    private val fragment: MediaPickerFragment,
    private val folderId: String,
    private val loadingDialog: DialogHostFragment
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: MediaPickerFragment, folderId: String, loadingDialog: DialogHostFragment, unused: Continuation<*>?) :
        this(fragment, folderId, loadingDialog)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val loadingStart = SystemClock.elapsedRealtime()
        // The imported flag is written to both the preference store and the in-memory field before
        // any item is imported, so it is set even if every import fails.
        VaultDataStores.getDataStore2().edit { it[PreferenceKeys.IS_MEDIA_IMPORTED] = true }
        VaultDataStores.isMediaImported = true

        for (media in fragment.adapter.selectedItems) {
            // A failed item is only logged, and the loop goes on with the rest.
            if (!LocalMediaImporter.importMedia(media, folderId)) {
                AppLogger.log("MediaPickerFragment", "import from local failed.")
            }
        }

        fragment.doFakeLoading(loadingStart)

        val minDuration = VaultDataStores.getFirebaseRemoteConfig()
            .getLong("PICKER_LOAD_FAKE_LOADING_MIN_DURATION")
        val elapsed = SystemClock.elapsedRealtime() - loadingStart
        // For example, a minimum of 3000 ms with 1200 ms elapsed waits 1800 ms. If the minimum has
        // already passed, no delay is added.
        val remaining = minDuration - elapsed
        AppLogger.log("interstitial", "[doFakeMinLoading] fake min duration: $minDuration $remaining")
        if (remaining > 0) {
            AppLogger.log("interstitial", "[doFakeMinLoading] min waiting..--> [$remaining]")
            delay(remaining)
        }

        AppLogger.log("interstitial", "dialog dismiss")
        // Failures while dismissing are swallowed so the ad and follow-up steps still run.
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {
        }

        if (!fragment.isPaused) {
            AppLogger.log("interstitial", "display ad")
            fragment.activity?.let { activity ->
                val freqLimit = run {
                    // -1 means no ad has been shown yet, so no limit applies. Otherwise, an ad
                    // shown 30 s ago with a 60 s interval is limited.
                    if (InterstitialState.lastShowTimeMs != -1L) {
                        val intervalSec = VaultDataStores.getFirebaseRemoteConfig()
                            .getLong("INTERSTITIAL_AD_INTERVAL_SEC")
                        val intervalMs = intervalSec * 1000
                        val diff = SystemClock.elapsedRealtime() - InterstitialState.lastShowTimeMs
                        if (diff < intervalMs) {
                            val mins = (SystemClock.elapsedRealtime() - InterstitialState.lastShowTimeMs) / 60000
                            AppLogger.log(
                                "interstitial",
                                "[isInterstitialAdFrequencyLimit] <$mins> <${intervalMs / 60000}>"
                            )
                            true
                        } else false
                    } else false
                }
                if (freqLimit) {
                    AppLogger.log("interstitial", "[showAd] frequency limit, return")
                    // Leaving the let skips only the ad; the delete-original dialog and the sync
                    // below still run.
                    return@let
                }
                AppLogger.log(
                    "interstitial",
                    "[showAd] interstitialAd is valid ${InterstitialState.loadedAd != null}"
                )
                if (InterstitialState.loadedAd != null) {
                    AppLogger.log("interstitial", "[showAd] do show interstitial ad.")
                    InterstitialState.loadedAd?.show(activity)
                    // The shown ad is cleared so this code does not show the same instance again,
                    // and the show time starts the next frequency interval.
                    InterstitialState.loadedAd = null
                    InterstitialState.lastShowTimeMs = SystemClock.elapsedRealtime()
                }
            }
        } else {
            AppLogger.log("interstitial", "fragment paused, can't show ad now.")
        }

        try {
            // Errors from the dialog are swallowed so scheduleStorageSync runs on every path.
            fragment.showDeleteOriginalDialog()
        } catch (e: Exception) {
        }
        scheduleStorageSync()
    }
}
