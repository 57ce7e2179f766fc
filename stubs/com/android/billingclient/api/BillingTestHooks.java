// TEST-ONLY entry point of the Play Billing stand-in. The app never calls this class. Without a
// call from a test, the stand-in's store holds no purchase and no purchase flow can start. A
// test may make purchases (purchaseForTest), or let the next purchase flow succeed
// (approveNextPurchaseForTest), and read back what the app did with them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingTestHooks {
    private BillingTestHooks() {
    }

    private static final class Record {
        final String packageName;
        final String sku;
        final String type;
        final String token;
        final String orderId;
        final long purchaseTime;
        boolean acknowledged;
        boolean consumed;

        Record(String packageName, String sku, String type) {
            this.packageName = packageName;
            this.sku = sku;
            this.type = type;
            this.token = "stand-in-token-" + UUID.randomUUID();
            this.orderId = "GPA.STAND-IN-" + UUID.randomUUID().toString().substring(0, 8);
            this.purchaseTime = System.currentTimeMillis();
        }

        JSONObject json() {
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", orderId);
                json.put("packageName", packageName);
                json.put("productId", sku);
                json.put("purchaseTime", purchaseTime);
                json.put("purchaseState", 0);
                json.put("purchaseToken", token);
                json.put("acknowledged", acknowledged);
                json.put("autoRenewing", BillingClient.SkuType.SUBS.equals(type));
                json.put("quantity", 1);
                return json;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        Purchase purchase() {
            try {
                // The signature is a fixed text, not one Google Play made over this JSON.
                return new Purchase(json().toString(), "stand-in-signature");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        PurchaseHistoryRecord historyRecord() {
            try {
                return new PurchaseHistoryRecord(json().toString(), "stand-in-signature");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Map<String, Record> records = new LinkedHashMap<>();
    private static int approvedFlows;

    // ---- test-only calls ----

    /** TEST ONLY: a purchase of sku ("subs" or "inapp" type) now exists, unacknowledged. */
    public static synchronized Purchase purchaseForTest(String packageName, String sku, String type) {
        Record record = new Record(packageName, sku, type);
        records.put(record.token, record);
        return record.purchase();
    }

    /** TEST ONLY: the next purchase flow the app launches ends with a purchase of its SKU. */
    public static synchronized void approveNextPurchaseForTest() {
        approvedFlows++;
    }

    /** TEST ONLY: forget every purchase and approval. */
    public static synchronized void resetForTest() {
        records.clear();
        approvedFlows = 0;
    }

    /** TEST ONLY: whether the purchase with this token was acknowledged. */
    public static synchronized boolean isAcknowledgedForTest(String token) {
        Record record = records.get(token);
        return record != null && record.acknowledged;
    }

    /** TEST ONLY: whether the purchase with this token was consumed. */
    public static synchronized boolean isConsumedForTest(String token) {
        Record record = records.get(token);
        return record != null && record.consumed;
    }

    /** TEST ONLY: tokens of every purchase made so far, oldest first. */
    public static synchronized List<String> tokensForTest() {
        return new ArrayList<>(records.keySet());
    }

    // ---- what the stand-in BillingClient reads ----

    static synchronized Purchase completeFlow(String packageName, String sku, String type) {
        if (approvedFlows <= 0) {
            return null;
        }
        approvedFlows--;
        return purchaseForTest(packageName, sku, type);
    }

    /**
     * Unlike Play, which answers only for products set up for the app, any SKU gets details here.
     * Its title is the SKU id, its price text is empty and its micros are zero.
     */
    static SkuDetails skuDetails(String packageName, String sku, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("title", sku);
            json.put("description", "");
            json.put("price", "");
            json.put("price_amount_micros", 0);
            json.put("price_currency_code", "");
            json.put("packageName", packageName);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every record of the type is listed, oldest first, consumed ones included and several per SKU
     * if bought more than once. Play's history gives only the most recent purchase for each SKU.
     */
    static synchronized List<PurchaseHistoryRecord> history(String type) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        for (Record record : records.values()) {
            if (record.type.equals(type)) {
                list.add(record.historyRecord());
            }
        }
        return list;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Record record : records.values()) {
            // A subscription stays owned here until resetForTest, since nothing expires or cancels
            // it as Play would.
            if (record.type.equals(type) && !record.consumed) {
                list.add(record.purchase());
            }
        }
        return list;
    }

    static synchronized boolean acknowledge(String token) {
        Record record = records.get(token);
        if (record == null || record.consumed) {
            return false;
        }
        record.acknowledged = true;
        return true;
    }

    static synchronized boolean consume(String token) {
        Record record = records.get(token);
        if (record == null || record.consumed || !BillingClient.SkuType.INAPP.equals(record.type)) {
            return false;
        }
        record.consumed = true;
        return true;
    }
}
