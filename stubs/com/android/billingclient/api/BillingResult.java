// Stand-in for Play Billing 4.x BillingResult (Play Billing is not served here).
package com.android.billingclient.api;

public final class BillingResult extends f2.j_2 {
    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage == null ? "" : debugMessage);
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
