package app.fingerprint

import androidx.datastore.preferences.core.Preferences
import app.startup.VaultDataStores
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Reads the first stored value for this key, falling back to default when it is unset.
suspend fun <T> Preferences.Key<T>.getPrefs(
    default: T? = null
): T? = VaultDataStores.dataStore2.data.map { prefs ->
    prefs[this@getPrefs]
}.first() ?: default

/**
 * The non-null default makes getPrefs return non-null, so this assertion and the one below hold.
 */
suspend fun Preferences.Key<Boolean>.boolPrefs(default: Boolean): Boolean =
    this@boolPrefs.getPrefs(default)!!

suspend fun Preferences.Key<Int>.intPrefs(default: Int): Int =
    this@intPrefs.getPrefs(default)!!

suspend fun Preferences.Key<Long>.longPrefs(default: Long): Long =
    this@longPrefs.getPrefs(default) ?: default
