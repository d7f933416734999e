// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): a purchase, read from its JSON as the real class does.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase of one SKU. */
public class Purchase {
    /** Values of getPurchaseState(). */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /** The answer of queryPurchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final java.util.List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, java.util.List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public java.util.List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return parsedJson.optString("orderId");
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    public boolean isAutoRenewing() {
        return parsedJson.optBoolean("autoRenewing");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Purchase && originalJson.equals(((Purchase) o).originalJson)
                && signature.equals(((Purchase) o).signature));
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
