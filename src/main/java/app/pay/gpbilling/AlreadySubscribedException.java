/*
 * Signals an already-active subscription by handing its ParcelableString parent the fixed text
 * "Already Subscribed".
 */
package app.pay.gpbilling;

import app.parcel.ParcelableString;

import com.android.billingclient.api.Purchase;

/**
 * 用户已经订阅。
 */
public final class AlreadySubscribedException extends ParcelableString {

    public AlreadySubscribedException(String orderId, Purchase purchase) {
        super(new StringBuilder("Already Subscribed").toString());
    }
}
