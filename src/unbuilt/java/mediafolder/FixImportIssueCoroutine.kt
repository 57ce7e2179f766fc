package mediafolder

import androidx.datastore.preferences.core.edit
import app.startup.PreferenceKeys
import app.startup.VaultDataStores

/**
 * This only stores IMPORT_ISSUE_FIXED as true; nothing else is repaired here.
 */
suspend fun fixImportIssue() {
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.IMPORT_ISSUE_FIXED] = true
    }
}
