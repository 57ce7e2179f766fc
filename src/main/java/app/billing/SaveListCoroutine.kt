/*
 * Copies purchase history records into the order table, skipping any record whose a() value is
 * already stored as an order's purchase token. Each new row starts unacknowledged, unconsumed and
 * unsynced. The class lets a coroutine builder run this as a suspend lambda.
 */
package app.billing

import com.android.billingclient.api.PurchaseHistoryRecord
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import master.app.photo.vault.database.Order
import storage.AdStorage
import products.getProductType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun saveList(purchasesHistoryList: List<PurchaseHistoryRecord>) {
    // Tokens are read once before the loop, so the check below compares against orders stored when
    // the call began, not rows inserted during it.
    val orders = VaultDatabaseHolder.instance.orderDao.getAllOrders()
    val tokenList = orders.map { it.purchaseToken }
    purchasesHistoryList.forEach {
        AppLogger.e("PurchaseManager", "[saveList]: ${it.b().first()}  ${it.a()}")
        // Only records whose purchase token is not stored yet are saved
        if (it.a() !in tokenList) {
            val sku = it.b().first()
            VaultDatabaseHolder.instance.orderDao
                .insertOrder(
                    Order(
                        purchaseToken = it.a(),
                        sku = sku,
                        orderType = getProductType(sku),
                        purchaseTime = it.c.optLong("purchaseTime"),
                        isAcknowledged = false,
                        isConsumed = false,
                        isSynced = false,
                    )
                )

        }
    }


}

/**
 * The continuation argument and the coroutine scope are both ignored; invoke only forwards the
 * stored list to saveList.
 */
class SaveListCoroutine(private val list: List<PurchaseHistoryRecord>, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveList(list)
}
