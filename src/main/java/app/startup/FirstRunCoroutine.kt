/*
 * Loads startup state from preferences into VaultDataStores: the first-run timestamp, whether
 * setup is done, and whether media was imported. A timestamp that is missing or set in the future
 * is replaced and persisted.
 */
package app.startup

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.fingerprint.boolPrefs as getBooleanPrefs
import app.fingerprint.getPrefs as getStringPrefs
import app.fingerprint.longPrefs as getLongPrefs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun firstRunCoroutine(app: VaultApplication) {
    // Read the persisted first-run timestamp and record it if missing or in the future
    val firstRunTime = getLongPrefs(PreferenceKeys.FIRST_RUN_TIMESTAMP, 0L)
    VaultDataStores.setFirstRunMillis(firstRunTime)
    // A stored 0 (also the default when the key is absent) or a time later than now, such as after
    // a clock change, is replaced with the current time.
    if (VaultDataStores.getFirstRunMillis() == 0L || VaultDataStores.getFirstRunMillis() > System.currentTimeMillis()) {
        val dataStore = VaultDataStores.resolveDataStore(app)
        dataStore.edit { prefs: MutablePreferences ->
            prefs[PreferenceKeys.FIRST_RUN_TIMESTAMP] = System.currentTimeMillis()
        }
        VaultDataStores.setFirstRunMillis(System.currentTimeMillis())
    }

    val accountType = getStringPrefs(PreferenceKeys.ACCOUNT_TYPE, "FREE")
    // Setup counts as done for any account type except FREE; a missing key reads as FREE, so it
    // gives false.
    VaultDataStores.setSetupDone(accountType != "FREE")
    VaultDataStores.setMediaImported(getBooleanPrefs(PreferenceKeys.IS_MEDIA_IMPORTED, false))
}

class FirstRunCoroutine(private val app: VaultApplication, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = firstRunCoroutine(app)
}
