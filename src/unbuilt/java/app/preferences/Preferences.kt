/*
 * Copies the current preferences into an unfrozen MutablePreferences, lets transform change it,
 * and stores the result.
 */
package app.preferences

import androidx.datastore.core.DataStore

suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences {
    return updateData { prefs ->
        MutablePreferences(prefs.asMap().toMutableMap(), false)
            .also { transform(it) }
    }
}
