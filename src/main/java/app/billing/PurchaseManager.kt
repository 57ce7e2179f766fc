/*
 * Owns the Play BillingClient and turns its callback calls into suspend functions that report
 * success as a Boolean. The client is built at construction with a listener for purchase updates,
 * and startConnection must be called before acknowledge, consume or the readiness wait can
 * succeed. The IO scope carries a SupervisorJob, so a failing job launched in it does not cancel
 * its siblings.
 */
package app.billing

import android.os.SystemClock
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import app.startup.VaultDataStores as AppGlobals
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PurchaseManager() {
    @JvmField val job = SupervisorJob()
    @JvmField val scope = CoroutineScope(Dispatchers.IO + job)
    @JvmField var billingClient: BillingClient

    init {
        // Needs AppGlobals.appContext to be set first; the !! throws if it is null.
        billingClient = BillingClient.newBuilder(AppGlobals.appContext!!)
            .enablePendingPurchases()
            .setListener(PurchaseHistoryListener(this, 0))
            .build()
    }

    internal suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
        val acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.build()
        val result = withContext(Dispatchers.IO) {
            // The deferred bridges the callback: await suspends until the client reports a result.
            val deferredResult = CompletableDeferred<BillingResult>()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                deferredResult.complete(result)
            }
            deferredResult.await()
        }
        // Only OK counts as success; every other response code yields false.
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    internal suspend fun consumePurchase(purchaseToken: String): Boolean {
        val consume =
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val result = withContext(Dispatchers.IO) {
            val deferredResult = CompletableDeferred<BillingResult>()
            billingClient.consumeAsync(consume) { billingResult, _ ->
                deferredResult.complete(billingResult)
            }
            deferredResult.await()
        }
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Polls isReady every 200 ms for at most about 2000 ms; if the client becomes ready at 500 ms,
     * the check at about 600 ms returns it, and after roughly 11 failed checks it returns null.
     */
    internal suspend fun billingClient(): BillingClient? {
        val startTime = SystemClock.elapsedRealtime()
        val waitTime = 2000L
        while (SystemClock.elapsedRealtime() - startTime <= waitTime) {
            if (billingClient.isReady) {
                // BillingClient is ready, exit loop and proceed
                return billingClient
            } else {
                // Wait for BillingClient to be ready
                delay(200)
            }
        }
        // Unable to connect to BillingClient within specified time
        return null
    }

    /**
     * Called with 1 by handlePurchasesUpdated once a purchase has been stored, processed and
     * synced.
     */
    @JvmField var onResultListener: ((result: Int) -> Unit)? = null

    /**
     * Connects the client (the host activity calls this once); BillingSetupListener then uploads
     * the purchase history and acknowledges or consumes what is pending.
     */
    fun startConnection() {
        billingClient.startConnection(BillingSetupListener(this))
    }

}
