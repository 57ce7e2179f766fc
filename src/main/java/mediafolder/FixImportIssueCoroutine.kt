/*
 * Sets IMPORT_ISSUE_FIXED to true in the second preferences DataStore and exposes that write as a
 * suspend lambda whose scope and continuation arguments are ignored.
 */
package mediafolder

import androidx.datastore.preferences.core.edit
import app.startup.PreferenceKeys
import app.startup.VaultDataStores
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun fixImportIssue() {
    VaultDataStores.dataStore2.edit {
        it[PreferenceKeys.IMPORT_ISSUE_FIXED] = true
    }
}

class FixImportIssueCoroutine(unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fixImportIssue()
}
