/*
 * A WorkManager job that syncs the account first and then the storage folders, logging start and
 * finish under one tag.
 */
package master.app.photo.vault.sync.storage

import android.content.Context
import account.sync.AccountSyncManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.AppLogger
import app.sync.folder.StorageSyncManager

class StorageSyncWorker(context: Context, workerParameters: WorkerParameters):
    CoroutineWorker(context, workerParameters) {

    /**
     * Account sync runs to completion before the storage sync starts; success is reported whenever
     * both calls return, with no check of their outcome.
     */
    override suspend fun doWork(): Result {
        AppLogger.log(TAG, "[StorageSyncWorker] [doWork] start<----")
        AccountSyncManager.instance.startSync()
        AppLogger.log(TAG, "[StorageSyncWorker] sync account first.")
        val storageSyncManager = StorageSyncManager()
        storageSyncManager.startSync()
        AppLogger.log(TAG, "[StorageSyncWorker] [doWork] finish----->")
        return Result.success()
    }

    companion object {
        private const val TAG = "storage_sync_worker"
    }
}
