package sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object MediaSyncStatus {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Unconfined + job)
    val syncStatus = MutableStateFlow<SyncStatus>(SyncStatus.Idle)

    fun updateSyncStatus(status: SyncStatus) {
        // Unconfined: each call emits at once on the caller's thread, so updates keep their order
        // (a run's last status is the one that stays).
        scope.launch {
            syncStatus.emit(status)
        }
    }
}
