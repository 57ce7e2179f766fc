package app.settings.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

/**
 * Writes the state of a Settings switch to the data store.
 */
internal class BooleanPreferenceSaver(
    private val value: Boolean,
) {
    suspend fun save() {
        // DataStore applies the edit atomically; every save writes the same SETTINGS_TOGGLE key,
        // so the latest call wins.
        VaultDataStores.dataStore2.edit { preferences: MutablePreferences ->
            preferences[PreferenceKeys.SETTINGS_TOGGLE] = value
        }
    }
}
