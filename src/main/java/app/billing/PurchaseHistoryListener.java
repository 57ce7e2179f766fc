/*
 * Receives purchase-history results (a) and purchase updates (b) for a PurchaseManager and turns
 * usable ones into coroutines on the manager's scope. The kind field only changes which query a
 * history result is logged as; both branches then do the same check and launch. Updates tell the
 * manager's result listener first, then start one coroutine per purchase.
 */
package app.billing;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import com.android.billingclient.api.Purchase;

import f2.j_2;
import f2.o_2;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryListener implements o_2 {
    public final int kind;
    public final PurchaseManager manager;

    public void a(j_2 result, List purchaseHistoryRecordList) {
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(result, "result");
                AppLogger.e("PurchaseManager", "[queryPurchaseHistoryAsync][SUBS] " + result.a + " " + result.b);
                // Work starts only on response code 0 with a non-empty list; any other code, a
                // null list or an empty one is just logged.
                if (result.a == 0 && purchaseHistoryRecordList != null && purchaseHistoryRecordList.size() > 0)
                    BuildersKt.launch(this.manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveListCoroutine(purchaseHistoryRecordList, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "result");
                AppLogger.e("PurchaseManager", "[queryPurchaseHistoryAsync][INAPP] " + result.a + " " + result.b);
                if (result.a == 0 && purchaseHistoryRecordList != null && purchaseHistoryRecordList.size() > 0)
                    BuildersKt.launch(this.manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveListCoroutine(purchaseHistoryRecordList, null));
                return;
        }
    }

    public void b(j_2 billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        AppLogger.e("PurchaseManager", "[PurchasesUpdatedListener] result " + billingResult.a + " " + billingResult.b);
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            AppLogger.e("PurchaseManager", Intrinsics.stringPlus("purchase count: ", list == null ? null : Integer.valueOf(list.size())));
            // The listener is optional and hears 0 once per successful update, before any purchase
            // coroutine is launched; failed codes never reach it.
            Function1 listener = this.manager.onResultListener;
            if (listener != null)
                listener.invoke(0);
            if (list != null) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    // Logs order id, purchase time, a() and a state where raw purchaseState 4
                    // prints as 2 and anything else, including a missing value read as 1, prints
                    // as 1.
                    AppLogger.e("PurchaseManager", new StringBuilder().append(purchase.c.optString("orderId")).append(' ').append(purchase.c.optLong("purchaseTime")).append(' ').append(purchase.a()).append(' ').append(purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1).toString());
                    BuildersKt.launch(this.manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasesUpdatedLambda(purchase, this.manager, null));
                }
            }
        }
    }

    /**
     * Any kind other than 1 takes the in-app branch.
     */
    public PurchaseHistoryListener(PurchaseManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

}
