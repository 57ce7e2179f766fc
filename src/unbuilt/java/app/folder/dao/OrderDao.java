package app.folder.dao;

import java.util.List;

import master.app.photo.vault.database.Order;

import qa.m_2;

/**
 * Purchase order storage; each method returns Object and takes a last argument.
 */
public interface OrderDao {
    Object updateOrder(Order order, ta.e_2<? super m_2> continuation);

    Object getAllOrders(ta.e_2<? super List<Order>> continuation);

    Object insertOrder(Order order, ta.e_2<? super m_2> continuation);
}
