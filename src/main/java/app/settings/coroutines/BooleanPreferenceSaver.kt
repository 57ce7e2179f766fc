package app.settings.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the state of a Settings switch to the data store.
 */
class BooleanPreferenceSaver(
    private val value: Boolean,
    unused: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        // DataStore applies the edit atomically; every save writes the IS_FINGERPRINT_ENABLE key,
        // so the latest call wins.
        VaultDataStores.dataStore2.edit { preferences: MutablePreferences ->
            preferences[PreferenceKeys.IS_FINGERPRINT_ENABLE] = value
        }
    }
}
