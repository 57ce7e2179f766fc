/*
 * Declares insert, update and full listing of stored purchase orders, all as suspending calls.
 */
package app.folder.dao

import master.app.photo.vault.database.Order

/**
 * Purchase order storage.
 */
interface OrderDao {
    suspend fun updateOrder(order: Order)

    suspend fun getAllOrders(): List<Order>

    suspend fun insertOrder(order: Order)
}
