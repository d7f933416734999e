// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): told how the connection went.
package com.android.billingclient.api;

/** Told when the client connects or loses its connection. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
