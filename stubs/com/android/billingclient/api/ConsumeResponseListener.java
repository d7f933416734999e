// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): the listener told how a consume went.
package com.android.billingclient.api;

/** The listener told how a consume went. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
