// Stand-in for Play Billing 4.x BillingFlowParams (its fields live in the obfuscated base the
// app's inlined builder fills).
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams extends f2.i_2 {
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unlike the library's builder, this one takes no account ids or subscription update params.
     */
    public static final class Builder {
        private final ArrayList<SkuDetails> skuDetails = new ArrayList<>();

        public Builder setSkuDetails(SkuDetails details) {
            skuDetails.clear();
            skuDetails.add(details);
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.a = !skuDetails.get(0).c().isEmpty();
            params.f = new ArrayList<>(skuDetails);
            return params;
        }
    }
}
