// Stand-in for billing-ktx: the suspend form of querySkuDetailsAsync.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val deferred = CompletableDeferred<SkuDetailsResult>()
    /**
     * Copies the list, which billing-ktx passes on as it is.
     */
    querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        deferred.complete(SkuDetailsResult(billingResult, skuDetailsList?.toList()))
    }
    return deferred.await()
}
