// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x): the listener given the details of the asked SKUs.
package com.android.billingclient.api;

import java.util.List;

/** The listener given the details of the asked SKUs. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
