// Stand-in for Play Billing 4.x BillingClient (Play Billing is not served here). It answers
// unpaid: every SKU asked about exists, but no purchase exists and a purchase flow cannot start
// (BILLING_UNAVAILABLE: no payment can be taken here), unless a test made a purchase or approved
// the next flow through BillingTestHooks. Nothing leaves the process. Listeners of connection and
// purchase flows hear on the main thread; the other queries answer at once on the calling thread.
// e(...) is launchBillingFlow under the name the app's inlined builder calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private boolean pendingPurchases;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in billing: " + code);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the real client, no service is bound here: the connection always succeeds, isReady
     * turns true only once the posted callback has run, and onBillingServiceDisconnected is never
     * called.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return e(activity, params);
    }

    public BillingResult e(Activity activity, f2.i_2 params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (params == null || params.f == null || params.f.isEmpty() || params.f.get(0) == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        SkuDetails skuDetails = params.f.get(0);
        Purchase purchase = BillingTestHooks.completeFlow(context.getPackageName(), skuDetails.getSku(), skuDetails.getType());
        if (purchase == null) {
            // No payment can be taken here: the flow cannot start, as on a device without billing.
            return result(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        mainHandler.post(() -> {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
        });
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(BillingTestHooks.skuDetails(context.getPackageName(), sku, params.getSkuType()));
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), BillingTestHooks.history(skuType));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
            return;
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), BillingTestHooks.owned(skuType));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        boolean done = BillingTestHooks.acknowledge(params.getPurchaseToken());
        listener.onAcknowledgePurchaseResponse(result(done ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (!ready) {
            listener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), params.getPurchaseToken());
            return;
        }
        boolean done = BillingTestHooks.consume(params.getPurchaseToken());
        listener.onConsumeResponse(result(done ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }

    // queryPurchaseHistoryAsync under the short name the decompiled setup listener calls
    public void f(String skuType, PurchaseHistoryResponseListener listener) {
        queryPurchaseHistoryAsync(skuType, listener);
    }
}
