/*
 * Stores a random UUID string under the device-id preference key when reading that key returns
 * null, and leaves any existing id untouched.
 */
package app.startup

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.fingerprint.getPrefs
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun deviceIdCoroutine(app: VaultApplication) {
    // Generate and persist a device id if none is stored yet.
    val existingId = getPrefs(PreferenceKeys.DEVICE_ID)
    if (existingId == null) {
        val dataStore = VaultDataStores.resolveDataStore(app)
        val deviceId = UUID.randomUUID().toString()
        dataStore.edit { prefs: MutablePreferences ->
            prefs[PreferenceKeys.DEVICE_ID] = deviceId
        }
    }
}

/**
 * Adapts the suspend function into a launchable coroutine block; the scope passed to invoke and
 * the Continuation argument are not used.
 */
class DeviceIdCoroutine(private val app: VaultApplication, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deviceIdCoroutine(app)
}
