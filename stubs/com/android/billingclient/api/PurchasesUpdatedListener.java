// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): the listener told of new purchases and failed flows.
package com.android.billingclient.api;

import java.util.List;

/** The listener told of new purchases and failed flows. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
