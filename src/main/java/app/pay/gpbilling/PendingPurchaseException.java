/*
 * Signals an unfinished earlier purchase by giving ParcelableString a fixed message that asks the
 * user to complete payment first.
 */
package app.pay.gpbilling;

import app.parcel.ParcelableString;

import com.android.billingclient.api.Purchase;

/**
 * 存在尚未完成支付的购买。
 */
public final class PendingPurchaseException extends ParcelableString {

    public PendingPurchaseException(String orderId, Purchase purchase) {
        super("Pending purchase, complete payment first");
    }
}
