// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): connects at once, lists the SKUs asked for, and leaves every purchase unpaid until a test completes it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A billing client with no Play Store behind it. Listeners are called on the calling thread. A launched
 * billing flow stays open until a test calls {@link #completePurchase} or {@link #cancelPurchase}.
 */
public class BillingClient {
    /** SKU types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Features for isFeatureSupported. */
    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";

        private FeatureType() {
        }
    }

    /** Response codes of BillingResult. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Builds a client. */
    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context.getPackageName(), listener);
        }
    }

    private final String packageName;
    private final PurchasesUpdatedListener listener;
    private final Map<String, BillingFlowParams> openFlows = new LinkedHashMap<>();
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean ready;
    private boolean closed;
    private int orderCount;

    private BillingClient(String packageName, PurchasesUpdatedListener listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        BillingResult result;
        synchronized (this) {
            if (closed) {
                result = result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Client was already closed and can't be reused. Please create another instance.");
            } else {
                ready = true;
                result = result(BillingResponseCode.OK, "");
            }
        }
        listener.onBillingSetupFinished(result);
    }

    public synchronized void endConnection() {
        ready = false;
        closed = true;
    }

    public synchronized BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.OK, "") : disconnected();
    }

    public synchronized Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            if (skuType.equals(typeOf(purchase))) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result;
        List<SkuDetails> details = null;
        synchronized (this) {
            if (!ready) {
                result = disconnected();
            } else if (params.getSkuType() == null || params.getSkuType().isEmpty()) {
                result = result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
            } else if (params.getSkusList() == null) {
                result = result(BillingResponseCode.DEVELOPER_ERROR, "SKU list can't be empty.");
            } else {
                details = new ArrayList<>();
                for (String sku : params.getSkusList()) {
                    details.add(skuDetails(sku, params.getSkuType()));
                }
                result = result(BillingResponseCode.OK, "");
            }
        }
        listener.onSkuDetailsResponse(result, details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result;
        synchronized (this) {
            String sku = params.skuDetails != null ? params.skuDetails.getSku() : null;
            if (!ready) {
                result = disconnected();
            } else if (sku == null || sku.isEmpty()) {
                result = result(BillingResponseCode.DEVELOPER_ERROR, "SKU can't be null.");
            } else if (ownedPurchaseOf(sku) != null) {
                result = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            } else {
                openFlows.put(sku, params);
                return result(BillingResponseCode.OK, "");
            }
        }
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result;
        synchronized (this) {
            result = !ready ? disconnected()
                    : owned.remove(params.getPurchaseToken()) != null ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
        }
        listener.onConsumeResponse(result, params.getPurchaseToken());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        synchronized (this) {
            Purchase purchase = ready ? owned.get(params.getPurchaseToken()) : null;
            if (!ready) {
                result = disconnected();
            } else if (purchase == null) {
                result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
            } else {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    owned.put(params.getPurchaseToken(), new Purchase(json.toString(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                result = result(BillingResponseCode.OK, "");
            }
        }
        listener.onAcknowledgePurchaseResponse(result);
    }

    /** Test hook: the SKUs whose billing flow was launched and is still open. */
    public synchronized List<String> getOpenFlowSkus() {
        return Collections.unmodifiableList(new ArrayList<>(openFlows.keySet()));
    }

    /**
     * Test hook: the user pays for the open flow of this SKU, or a pending payment of it
     * ({@link #pendPurchase}) settles. The purchase becomes owned and goes to the
     * PurchasesUpdatedListener, as after a real payment.
     */
    public Purchase completePurchase(String sku) {
        Purchase pending = pendingPurchaseOf(sku);
        if (pending == null) {
            return deliver(sku, 0, true);
        }
        Purchase purchase;
        synchronized (this) {
            try {
                purchase = new Purchase(new JSONObject(pending.getOriginalJson()).put("purchaseState", 0).toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(purchase.getPurchaseToken(), purchase);
            BOUGHT.put(purchase.getPurchaseToken(), sku);
        }
        listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        return purchase;
    }

    /** Test hook: the user pays the open flow of this SKU by a method that settles later: the purchase is pending. */
    public Purchase pendPurchase(String sku) {
        return deliver(sku, 4, false);
    }

    /**
     * Test hook: the app is told of a purchase for the open flow of this SKU that Google Play never
     * recorded as bought (a forged or voided purchase), so a server's check refuses it.
     */
    public Purchase forgePurchase(String sku) {
        return deliver(sku, 0, false);
    }

    /** Whether Google Play holds this purchase token as bought for this SKU (what a server's check asks Play). */
    public static boolean holdsAsBought(String purchaseToken, String sku) {
        synchronized (BOUGHT) {
            return sku != null && sku.equals(BOUGHT.get(purchaseToken));
        }
    }

    private static final Map<String, String> BOUGHT = Collections.synchronizedMap(new LinkedHashMap<>());

    private Purchase deliver(String sku, int state, boolean bought) {
        Purchase purchase;
        synchronized (this) {
            BillingFlowParams params = openFlows.remove(sku);
            if (params == null) {
                throw new IllegalStateException("No billing flow is open for " + sku);
            }
            String type = params.skuDetails.getType();
            try {
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA.0000-0000-0000-" + (++orderCount))
                        .put("packageName", packageName)
                        .put("productId", sku)
                        .put("type", type)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", state)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("acknowledged", false)
                        .put("autoRenewing", SkuType.SUBS.equals(type));
                if (params.obfuscatedAccountId != null) {
                    json.put("obfuscatedAccountId", params.obfuscatedAccountId);
                }
                purchase = new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(purchase.getPurchaseToken(), purchase);
            if (bought) {
                BOUGHT.put(purchase.getPurchaseToken(), sku);
            }
        }
        listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        return purchase;
    }

    private synchronized Purchase pendingPurchaseOf(String sku) {
        Purchase purchase = ownedPurchaseOf(sku);
        return purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING ? purchase : null;
    }

    /** Test hook: the user backs out of the open flow of this SKU. */
    public void cancelPurchase(String sku) {
        synchronized (this) {
            if (openFlows.remove(sku) == null) {
                throw new IllegalStateException("No billing flow is open for " + sku);
            }
        }
        listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
    }

    private Purchase ownedPurchaseOf(String sku) {
        for (Purchase purchase : owned.values()) {
            if (sku.equals(purchase.getSku())) {
                return purchase;
            }
        }
        return null;
    }

    private static String typeOf(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson()).optString("type");
        } catch (JSONException e) {
            return "";
        }
    }

    private static SkuDetails skuDetails(String sku, String type) {
        try {
            return new SkuDetails(new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("title", sku)
                    .put("description", "")
                    .put("price", "")
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
