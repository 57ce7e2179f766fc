package app.billing

import com.android.billingclient.api.PurchaseHistoryRecord
import app.folder.dao.VaultDatabaseHolder
import logging.AppLogger
import master.app.photo.vault.database.Order
import storage.AdStorage

/**
 * Saves purchase-history records as orders. Each new row starts as not succeeded, not one-time and
 * not a forever license.
 */
suspend fun saveList(purchasesHistoryList: List<PurchaseHistoryRecord>) {
    val orders = VaultDatabaseHolder.instance.orderDao.getAllOrders()
    val tokenList = orders.map { it.purchaseToken }
    purchasesHistoryList.forEach {
        // first() throws if a record lists no products.
        AppLogger.e("PurchaseManager", "[saveList]: ${it.b().first()}  ${it.a()}")
        // Only records whose purchase token is not stored yet are saved
        if (it.a() !in tokenList) {
            val sku = it.b().first()
            VaultDatabaseHolder.instance.orderDao
                .updateOrder(
                    Order(
                        purchaseToken = it.a(),
                        productId = sku,
                        paymentDesc = AdStorage.getPaymentDesc(sku),
                        purchasedTime = it.c.optLong("purchaseTime"),
                        isSucceed = false,
                        isOneTime = false,
                        isForeverLicense = false,
                    )
                )

        }
    }


}
