// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): the listener told how an acknowledge went.
package com.android.billingclient.api;

/** The listener told how an acknowledge went. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
