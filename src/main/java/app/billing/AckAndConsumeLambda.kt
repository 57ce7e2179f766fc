/*
 * Acknowledges each stored order not yet acknowledged, then consumes each unconsumed "inapp"
 * order, saving each success to the order table; failed ones stay flagged for a later run.
 * AckAndConsumeLambda runs this as a suspend lambda.
 */
package app.billing

import app.folder.dao.VaultDatabaseHolder as AppDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PurchaseManager.ackAndConsumePurchaseIfNeeds() {
    val orderDao = AppDatabase.instance.getOrderDao()
    val allOrders = orderDao.getAllOrders()
    val needAckOrdersLst = allOrders.filter {
        !it.isAcknowledged
    }
    for (order in needAckOrdersLst) {
        val ackSuccess = acknowledgePurchase(order.purchaseToken)
        if (ackSuccess) {
            order.isAcknowledged = true
            orderDao.updateOrder(order)
        }
    }
    // Filters the same snapshot, so an order acknowledged above is the same mutated object and
    // updating it here keeps isAcknowledged true.
    val needConsumeOrderLst = allOrders.filter {
        !it.isConsumed && it.orderType == "inapp"
    }
    for (order in needConsumeOrderLst) {
        val consumeSuccess = consumePurchase(order.purchaseToken)
        if (consumeSuccess) {
            order.isConsumed = true
            orderDao.updateOrder(order)
        }
    }
}

class AckAndConsumeLambda(private val manager: PurchaseManager, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.ackAndConsumePurchaseIfNeeds()
}
