// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): what to buy in launchBillingFlow.
package com.android.billingclient.api;

/** The SKU to buy, the buyer's account and the subscription it replaces. */
public class BillingFlowParams {
    SkuDetails skuDetails;
    String obfuscatedAccountId;
    String obfuscatedProfileId;
    String oldSku;
    String oldSkuPurchaseToken;
    int replaceSkusProrationMode;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the parameters. */
    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            params.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            params.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            params.oldSkuPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            params.replaceSkusProrationMode = replaceSkusProrationMode;
            return this;
        }

        public BillingFlowParams build() {
            // build() returns the builder's single instance and never rejects missing SkuDetails,
            // unlike the library, which throws IllegalArgumentException when no SkuDetails were
            // set.
            return params;
        }
    }
}
