/*
 * Pairs an order serial with an amount, both kept as strings as Gson reads them from order_sn and
 * amount. The pair travels between Android components as a Parcelable. writeToParcel writes the
 * serial and then the amount, and the nested creator reads them back in that order into the
 * two-argument constructor.
 */
package app.api.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new OrderInfoCreator();

    @SerializedName("amount")
    public final String amount;

    @SerializedName("order_sn")
    public final String orderSN;

    /**
     * Both fields stay null by default.
     */
    public OrderInfo() {
        this.orderSN = null;
        this.amount = null;
    }

    public OrderInfo(String orderSN, String amount) {
        this.orderSN = orderSN;
        this.amount = amount;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OrderInfo) {
                OrderInfo orderInfo = (OrderInfo) o;
                if (!Intrinsics.areEqual(this.orderSN, orderInfo.orderSN) || !Intrinsics.areEqual(this.amount, orderInfo.amount)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String orderSN = this.orderSN;
        int amountHash = 0;
        int orderHash = (orderSN != null ? orderSN.hashCode() : 0) * 31;
        String amount = this.amount;
        if (amount != null) {
            amountHash = amount.hashCode();
        }
        return orderHash + amountHash;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderInfo(orderSN=");
        builder.append(this.orderSN);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings need no presence flag because a Parcel string can itself be null.
        parcel.writeString(this.orderSN);
        parcel.writeString(this.amount);
    }

    public static final class OrderInfoCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Reads the two strings in the order the writer emitted them. Swapping the reads would
            // silently exchange serial and amount, since both are strings.
            return new OrderInfo(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new OrderInfo[size];
        }
    }
}
