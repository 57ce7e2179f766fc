/*
 * Suspends until a billing query for a SKU type and id list produces a result.
 */
package app.membership.sku

import f2.c_2
import f2.g_2
import f2.p_2
import kotlinx.coroutines.CompletableDeferred

suspend fun loadSkuDetails(billingClient: c_2, skuRequest: p_2.a_2): Any? {
    val skuType = skuRequest.a ?: throw IllegalArgumentException("SKU type must be set")
    val skuList = skuRequest.b ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")

    val params = p_2()
    params.a = skuType
    params.b = skuList

    // The deferred is passed into g_2, and await suspends until it completes.
    val deferred = CompletableDeferred<Any>()
    billingClient.g(params, g_2(deferred))
    return deferred.await()
}
