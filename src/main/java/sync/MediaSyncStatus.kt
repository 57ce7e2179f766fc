package sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object MediaSyncStatus {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    val syncStatus = MutableStateFlow<SyncStatus>(SyncStatus.Idle)

    fun updateSyncStatus(status: SyncStatus) {
        // Each call launches its own coroutine on Default, so rapid updates may be emitted out of
        // order.
        scope.launch {
            syncStatus.emit(status)
        }
    }
}
