package app.fingerprint

import androidx.datastore.preferences.core.Preferences
import app.startup.VaultDataStores
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Reads the first stored value for this key, falling back to default when it is unset.
suspend fun <T> getPrefs(
    key: Preferences.Key<T>, default: T? = null
): T? = VaultDataStores.dataStore2.data.map { prefs ->
    prefs[key]
}.first() ?: default

/**
 * The non-null default makes getPrefs return non-null, so this assertion and the one below hold.
 */
suspend fun boolPrefs(key: Preferences.Key<Boolean>, default: Boolean): Boolean =
    getPrefs(key, default)!!

suspend fun intPrefs(key: Preferences.Key<Int>, default: Int): Int =
    getPrefs(key, default)!!

suspend fun longPrefs(key: Preferences.Key<Long>, default: Long): Long =
    getPrefs(key, default) ?: default

suspend fun stringPrefs(key: Preferences.Key<String>): String? = getPrefs(key)
