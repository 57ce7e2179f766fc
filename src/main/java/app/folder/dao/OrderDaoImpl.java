/*
 * Room data access for the purchase_order table: insert an order, update one matched by purchase
 * token, and read every stored order. Each method hands a Callable to CoroutinesRoom.execute,
 * which runs it and resumes the continuation with its result. The constructor builds the insertion
 * and update adapters once; both bind an Order into the same eight column positions, and the
 * update binds the token again as its WHERE key. All three methods work through the one
 * RoomDatabase passed in.
 */
package app.folder.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import master.app.photo.vault.database.Order;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OrderDaoImpl implements OrderDao {
    /**
     * Passed to both adapters at construction and used by every method for its transaction or
     * query.
     */
    public final RoomDatabase database;
    /**
     * Runs the INSERT OR ABORT from createQuery(), so a constraint conflict throws instead of
     * replacing the row.
     */
    public final EntityInsertionAdapter<Order> insertionAdapter;
    /**
     * Runs the UPDATE keyed on purchase_token; handle returns the changed-row count, which
     * updateOrder ignores.
     */
    public final EntityDeletionOrUpdateAdapter<Order> updateAdapter;

    @Override
    public Object updateOrder(Order order, Continuation<? super Unit> continuation) {
        // endTransaction() sits in finally, so it runs even when the adapter throws.
        // setTransactionSuccessful() is reached only after the update itself completed.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase db = database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    // An order whose token matches no row changes nothing and raises no error; the
                    // transaction still commits.
                    updateAdapter.handle(order);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrder(Order order, Continuation<? super Unit> continuation) {
        // Same sequence as updateOrder: setTransactionSuccessful() only after a successful insert,
        // endTransaction() on every path.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase db = database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    // If the insert hits a constraint under ABORT it throws, so
                    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                    insertionAdapter.insert(order);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllOrders(Continuation<? super List<Order>> continuation) {
       // Pooled query with no bind arguments; it is released in the finally block below and must
       // not be used after that.
       RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_order", 0);
       CancellationSignal signal = new CancellationSignal();
       // false runs the read without wrapping it in a transaction.
       return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
          @Override
          public Object call() {
             Cursor cursor = DBUtil.query(database, statement, false, null);

             ArrayList list;
             try {
                // Column indexes are looked up by name once, before the loop; a missing column
                // throws before any row is read.
                int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_token");
                int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
                int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_type");
                int purchaseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_time");
                int isAckIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_ack");
                int isConsumedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_consumed");
                int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                // Sized to the row count; an empty table returns an empty list, not null.
                list = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                   // SQL NULL in any of the four text columns becomes a Java null.
                   String purchaseToken = cursor.isNull(purchaseTokenIndex) ? null : cursor.getString(purchaseTokenIndex);
                   String orderId = cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex);
                   String sku = cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex);
                   String orderType = cursor.isNull(orderTypeIndex) ? null : cursor.getString(orderTypeIndex);
                   long purchaseTime = cursor.getLong(purchaseTimeIndex);
                   // The three flags are stored as integers and any nonzero value reads as true,
                   // e.g. 1 gives true and 0 gives false.
                   boolean isAcknowledged = cursor.getInt(isAckIndex) != 0;
                   boolean isConsumed = cursor.getInt(isConsumedIndex) != 0;
                   boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
                   list.add(new Order(purchaseToken, orderId, sku, orderType, purchaseTime, isAcknowledged, isConsumed, isSynced));
                }
             } finally {
                // Runs even if mapping a row throws, closing the cursor and returning the
                // statement to the pool.
                cursor.close();
                statement.release();
             }

             return list;
          }
       }, continuation);
    }

    public OrderDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        // Its bind fills the VALUES placeholders of createQuery() for one Order each time an
        // insert runs.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                Order order = (Order)obj;
                // Positions 1 to 8 follow the column list in createQuery(). Null strings take the
                // bindNull path, others bindString.
                if (order.getPurchaseToken() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, order.getPurchaseToken());
                }

                if (order.getOrderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, order.getOrderId());
                }

                if (order.getSku() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, order.getSku());
                }

                if (order.getOrderType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, order.getOrderType());
                }

                statement.bindLong(5, order.getPurchaseTime());
                // Booleans go in as 1 or 0, matching how getAllOrders reads them back.
                statement.bindLong(6, (long) (order.isAcknowledged() ? 1 : 0));
                statement.bindLong(7, (long)(order.isConsumed() ? 1 : 0));
                statement.bindLong(8, (long)(order.isSynced() ? 1 : 0));
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `purchase_order` (`purchase_token`,`order_id`,`sku`,`order_type`,`purchase_time`,`is_ack`,`is_consumed`,`is_synced`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Binds positions 1 to 8 exactly as the insert adapter does, then the token again at
        // position 9.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                Order order = (Order)obj;
                if (order.getPurchaseToken() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, order.getPurchaseToken());
                }

                if (order.getOrderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, order.getOrderId());
                }

                if (order.getSku() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, order.getSku());
                }

                if (order.getOrderType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, order.getOrderType());
                }

                statement.bindLong(5, order.getPurchaseTime());
                statement.bindLong(6, (long)(order.isAcknowledged() ? 1 : 0));
                statement.bindLong(7, (long)(order.isConsumed() ? 1 : 0));
                statement.bindLong(8, (long)(order.isSynced() ? 1 : 0));
                // Binds the WHERE clause key.
                if (order.getPurchaseToken() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, order.getPurchaseToken());
                }
            }

            @Override
            public String createQuery() {
                // purchase_token is both set and matched with the same value, so the key itself
                // stays unchanged. An order with a null token matches no row, since = NULL is
                // never true in SQL.
                return "UPDATE OR ABORT `purchase_order` SET `purchase_token` = ?,`order_id` = ?,`sku` = ?,`order_type` = ?,`purchase_time` = ?,`is_ack` = ?,`is_consumed` = ?,`is_synced` = ? WHERE `purchase_token` = ?";
            }
        };
    }

}
