/*
 * Pairs a PaymentInfo with a mutable selected flag for the payment-type list; equality and hashing
 * use both fields.
 */
package app.coins;

import kotlin.jvm.internal.Intrinsics;

import app.config.PaymentInfo;

public final class PaymentSelection {
    public final PaymentInfo paymentInfo;
    /**
     * Mutable so the adapter can move the selection in place; because it takes part in equals and
     * hashCode, an entry's hash changes whenever its selection changes.
     */
    public boolean selected;

    public PaymentSelection(PaymentInfo paymentInfo, boolean selected) {
        if (paymentInfo != null) {
            this.paymentInfo = paymentInfo;
            this.selected = selected;
        } else {
            Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentSelection) {
                PaymentSelection other = (PaymentSelection) obj;
                if (Intrinsics.areEqual(this.paymentInfo, other.paymentInfo) && this.selected == other.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PaymentInfo paymentInfo = this.paymentInfo;
        // For a paymentInfo hash of 7 and selected true: 7 * 31 + 1 = 218.
        int hashCode = (paymentInfo != null ? paymentInfo.hashCode() : 0) * 31;
        boolean selected = this.selected;
        return hashCode + (selected ? 1 : 0);
    }

    @Override
    public String toString() {
        // The text labels the type ChargeSelectionPayment and the flag isSelect, not by the field
        // names.
        StringBuilder builder = new StringBuilder("ChargeSelectionPayment(paymentInfo=");
        builder.append(this.paymentInfo);
        builder.append(", isSelect=");
        builder.append(this.selected);
        builder.append(")");
        return builder.toString();
    }
}
