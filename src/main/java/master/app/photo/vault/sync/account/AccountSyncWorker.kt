/*
 * A WorkManager job that runs the account sync and reports success once startSync returns, without
 * checking any outcome.
 */
package master.app.photo.vault.sync.account

import android.content.Context
import account.sync.AccountSyncManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class AccountSyncWorker(context: Context, workerParameters: WorkerParameters):
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        AccountSyncManager.instance.startSync()
        return Result.success()
    }
}
