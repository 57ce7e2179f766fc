/*
 * Reacts to billing connection events for a PurchaseManager, using its shared billing client,
 * scope and job. On finished setup it logs the result, queries subscription and in-app purchase
 * history, and starts an acknowledge-and-consume coroutine; on disconnect it cancels the manager's
 * job.
 */
package app.billing;

import f2.h_2;
import f2.j_2;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import logging.AppLogger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements h_2 {
    public final PurchaseManager manager;

    @Override // f2.h_2
    public void b(j_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        AppLogger.e("PurchaseManager", "onBillingSetupFinished: " + billingResult.a + "  " + billingResult.b);
        // Kind 1 selects the subscription branch of PurchaseHistoryListener; 2 falls to its in-app
        // default branch.
        this.manager.billingClient.f("subs", new PurchaseHistoryListener(this.manager, 1));
        this.manager.billingClient.f("inapp", new PurchaseHistoryListener(this.manager, 2));
        BuildersKt.launch(this.manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AckAndConsumeLambda(this.manager, null));
    }

    @Override // f2.h_2
    public void a() {
        AppLogger.e("PurchaseManager", "onBillingServiceDisconnected");
        this.manager.job.cancel((java.util.concurrent.CancellationException) null);
    }

    public BillingSetupListener(PurchaseManager manager) {
        this.manager = manager;
    }

}
