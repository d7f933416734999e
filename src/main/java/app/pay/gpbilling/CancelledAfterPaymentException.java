/*
 * Reports a subscription that was paid for and then cancelled by the user. It passes a fixed
 * message to ParcelableString and exposes the order id and Purchase as final fields for handlers.
 */
package app.pay.gpbilling;

import app.parcel.ParcelableString;

import com.android.billingclient.api.Purchase;

/**
 * 订阅此前已支付，但用户取消了。
 *
 * @param orderId 订单号
 */
public final class CancelledAfterPaymentException extends ParcelableString {
    public final String orderId;
    public final Purchase purchase;

    public CancelledAfterPaymentException(String orderId, Purchase purchase) {
        super("Subscription has payed before, but user cancelled");

        this.orderId = orderId;
        this.purchase = purchase;
    }
}
