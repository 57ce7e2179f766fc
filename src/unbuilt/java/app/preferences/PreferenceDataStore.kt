/*
 * Wraps another Preferences DataStore: reads pass straight through, and each updated
 * MutablePreferences gets its frozen flag set before it is stored.
 */
package app.preferences

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

class PreferenceDataStore(
    val delegate: DataStore<Preferences>,
) : DataStore<Preferences> {
    override val data: Flow<Preferences>
        get() = delegate.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            (transform(it) as MutablePreferences).apply {
                frozen.set(true)
            }
        }
    }
}
