/*
 * Value object holding a purchase outcome as three final fields: order id, purchase token and the
 * Purchase object. equals, hashCode and toString each use exactly these three fields.
 */
package app.pay.gpbilling;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class GPBPayResult {
    public final String orderId;
    public final String purchaseToken;
    public final Purchase purchase;

    public GPBPayResult(String orderId, String purchaseToken, Purchase purchase) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchase = purchase;
    }

    public String toString() {
        return "GPBPayResult(orderId=" + this.orderId + ", purchaseToken=" + this.purchaseToken + ", purchase=" + this.purchase + ")";
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GPBPayResult) {
                GPBPayResult other = (GPBPayResult)o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals,
                // so a null field matches only another null field.
                if (Intrinsics.areEqual(this.orderId, other.orderId) && Intrinsics.areEqual(this.purchaseToken, other.purchaseToken) && Intrinsics.areEqual(this.purchase, other.purchase)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.orderId;
        // The hash works out to h(orderId)*961 + h(purchaseToken)*31 + h(purchase), with a null
        // field counting as 0. For example, all three fields null gives 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.purchaseToken;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Purchase purchaseValue = this.purchase;
        return result + (purchaseValue != null ? purchaseValue.hashCode() : 0);
    }
}
