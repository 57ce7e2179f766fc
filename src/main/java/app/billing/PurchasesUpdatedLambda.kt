/*
 * Records a new purchase as an Order row, acknowledges it if Play has not, consumes it when its
 * product type is "inapp", then syncs orders and notifies the listener. PurchasesUpdatedLambda
 * runs this for one purchase as a suspend lambda.
 */
package app.billing

import com.android.billingclient.api.Purchase
import app.folder.dao.VaultDatabaseHolder as AppDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AppLogger as Logger
import master.app.photo.vault.database.Order
import products.getProductType
import account.sync.AccountSyncManager as OrderSyncManager

suspend fun PurchaseManager.handlePurchasesUpdated(purchase: Purchase) {
    Logger.log("PurchaseManager", "save do ack")
    purchase.skus.forEach {
        Logger.log("PurchaseManager", "sku -->($it)")
    }
    // Only the first sku is stored; first() throws if the purchase lists none.
    val orderOwnedProductSku = purchase.skus.first()
    val orderId = purchase.orderId
    val productType = getProductType(orderOwnedProductSku)
    val purchaseTime = purchase.purchaseTime
    // isConsumed starts false for every type; only "inapp" orders get it set below.
    val order = Order(
        purchaseToken = purchase.purchaseToken,
        orderId = orderId,
        sku = orderOwnedProductSku,
        orderType = productType,
        purchaseTime = purchaseTime,
        isAcknowledged = purchase.isAcknowledged,
        isConsumed = false,
        isSynced = false
    )
    // Inserted before acknowledging, so a failed acknowledge or consume leaves a flagged row that
    // ackAndConsumePurchaseIfNeeds retries.
    AppDatabase.instance.getOrderDao().insertOrder(order)
    if (!purchase.isAcknowledged) {
        val ackSuccess = acknowledgePurchase(purchase.purchaseToken)
        if (ackSuccess) {
            order.isAcknowledged = true
            AppDatabase.instance.getOrderDao().updateOrder(order)
        }
    }
    if (productType == "inapp") {
        val consumeSuccess = consumePurchase(purchase.purchaseToken)
        if (consumeSuccess) {
            order.isConsumed = true
            AppDatabase.instance.getOrderDao().updateOrder(order)
        }
    }
    // The listener hears 1 only after this pause and the sync have both finished.
    delay(3000)
    OrderSyncManager.instance.syncOrders()
    onResultListener?.invoke(1)
}

class PurchasesUpdatedLambda(
    private val purchase: Purchase,
    private val manager: PurchaseManager,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.handlePurchasesUpdated(purchase)
}
