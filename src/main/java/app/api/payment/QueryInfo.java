/*
 * Describes an order as a status query returns it: a serial string, an amount string and an
 * integer status, mapped by Gson from order_sn, amount and status. It parcels as two strings
 * followed by one int. The nested creator reads the same sequence back, so any new field must be
 * added at the same position on both sides.
 */
package app.api.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class QueryInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new QueryInfoCreator();

    @SerializedName("amount")
    public final String amount;

    @SerializedName("order_sn")
    public final String orderSN;

    @SerializedName("status")
    public final int status;

    /**
     * Defaults leave serial and amount null and status 0.
     */
    public QueryInfo() {
        this.orderSN = null;
        this.amount = null;
        this.status = 0;
    }

    public QueryInfo(String orderSN, String amount, int status) {
        this.orderSN = orderSN;
        this.amount = amount;
        this.status = status;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof QueryInfo) {
                QueryInfo queryInfo = (QueryInfo) o;
                if (!Intrinsics.areEqual(this.orderSN, queryInfo.orderSN) || !Intrinsics.areEqual(this.amount, queryInfo.amount) || this.status != queryInfo.status) {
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
        return ((orderHash + amountHash) * 31) + this.status;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("QueryInfo(orderSN=");
        builder.append(this.orderSN);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.orderSN);
        parcel.writeString(this.amount);
        parcel.writeInt(this.status);
    }

    public static final class QueryInfoCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Reads in the write order: serial, then amount, then status.
            return new QueryInfo(parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new QueryInfo[size];
        }
    }
}
