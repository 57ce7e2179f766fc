/*
 * Decides whether to show the VIP promotion warning in the photo folder screen and, if so, arms
 * the fragment's show and hide callbacks. A chain of early returns requires, in this order, the
 * photo type, a one-second pause, a live binding, and a stored account. It then requires the
 * remote-config hour interval to have passed since the promo was last shown, and used capacity to
 * reach a remote-config fraction of the maximum. On success it records the current time as the
 * last shown time and then calls showFolderContent(true).
 */
package mediafolder

import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import app.fingerprint.intPrefs
import app.fingerprint.longPrefs
import app.fingerprint.stringPrefs
import java.util.Date
import kotlinx.coroutines.delay
import logging.AppLogger
import master.app.photo.vault.calculator.R
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

internal class SetupVipPromoInfoCoroutine(
    private val fragment: MediaBaseFolderFragment,
    private val tag: String
) {
    suspend fun invoke() {
        if (fragment.mediaType != "photo") return
        delay(1000)
        // Binding is checked again after the delay because it may have been cleared while this
        // coroutine was suspended.
        if (fragment.binding == null) return
        val account = stringPrefs(PreferenceKeys.ACCOUNT)
        if (account.isNullOrEmpty()) return
        val firstRunTimestamp =
            longPrefs(PreferenceKeys.FIRST_RUN_TIMESTAMP, System.currentTimeMillis())
        // With nothing stored, both times fall back to now, so the interval gate below returns on
        // a first run. The promo can only appear once the interval has passed since first run.
        val lastShownPromoTimestamp =
            longPrefs(PreferenceKeys.LAST_SHOWN_VIP_PROMO_INFO, firstRunTimestamp)
        val vipPromoInterval =
            VaultDataStores.firebaseRemoteConfig.getLong("VIP_PROMO_INFO_INTERVAL_HOUR") * 3600000L
        AppLogger.e(
            tag, "[setupVipPromoInfo] firstRunTimestamp ${Date(firstRunTimestamp)}" +
                    " - lastShownPromoTimestamp ${Date(lastShownPromoTimestamp)}" +
                    " - vipPromoInterval ${vipPromoInterval / 3600000L} hours" +
                    " - interval: ${(System.currentTimeMillis() - lastShownPromoTimestamp) / (1000 * 60)} minutes"
        )
        if (System.currentTimeMillis() - lastShownPromoTimestamp < vipPromoInterval) {
            AppLogger.e(tag, "[setupVipPromoInfo] vip promo less than vipPromoInterval, return")
            return
        }
        val used = intPrefs(PreferenceKeys.USED_CAPACITY, 0)
        val maxCapacity = intPrefs(PreferenceKeys.MAX_CAPACITY, 0)
        // Activated value first, then the default value, else 0.0
        val configValues = VaultDataStores.firebaseRemoteConfig.configValues
        val activatedValue = ConfigGetParameterHandler.getDoubleFromCache(
            configValues.activatedCache,
            "VIP_PROMO_INFO_TRIGGER_VALUE"
        )
        // When an activated value exists, listeners are notified with the activated configs before
        // that value is used as the trigger.
        val trigger = if (activatedValue != null) {
            configValues.notifyListeners(
                "VIP_PROMO_INFO_TRIGGER_VALUE",
                ConfigGetParameterHandler.getConfigsFromCache(configValues.activatedCache)
            )
            activatedValue
        } else {
            val defaultValue = ConfigGetParameterHandler.getDoubleFromCache(
                configValues.defaultsCache,
                "VIP_PROMO_INFO_TRIGGER_VALUE"
            )
            defaultValue ?: run {
                ConfigGetParameterHandler.logParameterValueDoesNotExist("VIP_PROMO_INFO_TRIGGER_VALUE", "Double")
                0.0
            }
        }
        AppLogger.e(tag, "[setupVipPromoInfo] used[$used] maxCapacity[$maxCapacity] trigger[$trigger]")
        // Example: maxCapacity 100 and trigger 0.8 give a threshold of 80.0, so used 79 returns
        // and used 80 continues. A zero maximum always returns, and a trigger of 0.0 lets any
        // non-zero maximum pass.
        if (maxCapacity == 0 || used < maxCapacity * trigger) {
            AppLogger.e(tag, "[setupVipPromoInfo] capacity not qualify, return")
            return
        }
        if (fragment.binding == null) return
        // Showing the warning leads to the membership screen, and hiding it replaces the warning
        // text with the storage-almost-full message.
        fragment.onShownCallback = {
            fragment.hideBottomNavigation()
            fragment.findNavController().navigate(
                R.id.action_photoFolderFragment_to_membershipFragmentPhoto, null, null, null
            )
        }
        fragment.onHiddenCallback = {
            fragment.binding!!.warnInfoText.setText(R.string.your_storage_is_almost_full)
        }

        // The time is written before the content is shown, so the interval gate on the next run
        // counts from this moment.
        VaultDataStores.dataStore2.edit {
            it[PreferenceKeys.LAST_SHOWN_VIP_PROMO_INFO] = System.currentTimeMillis()
        }
        fragment.showFolderContent(true)
        AppLogger.e(tag, "[setupWarn] showVipInfo")
    }
}
