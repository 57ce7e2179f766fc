// Stand-in for Play Billing 4.x SkuDetails, read from its JSON form like the real one. It also
// carries b() (the type) and c() (the package name) that the app's inlined
// BillingFlowParams.Builder.build() reads.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
        if (json.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
        if (json.optString("type").isEmpty()) {
            throw new IllegalArgumentException("SkuType cannot be empty.");
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getSubscriptionPeriod() {
        return json.optString("subscriptionPeriod");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** getType(), under the obfuscated name. */
    public String b() {
        return getType();
    }

    /** The package the SKU belongs to, under the obfuscated name. */
    public String c() {
        return json.optString("packageName");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SkuDetails && originalJson.equals(((SkuDetails) other).originalJson);
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
