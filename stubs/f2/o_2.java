// Stand-in for Play Billing's PurchaseHistoryResponseListener and PurchasesUpdatedListener, merged
// under the obfuscated name the decompiled listener implements: a = onPurchaseHistoryResponse,
// b = onPurchasesUpdated.
package f2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public interface o_2 extends PurchaseHistoryResponseListener, PurchasesUpdatedListener {
    void a(j_2 result, List purchaseHistoryRecordList);

    void b(j_2 billingResult, List purchases);

    @Override
    default void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records) {
        a(result, records);
    }

    @Override
    default void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        b(result, purchases);
    }
}
