/*
 * Carries three integers read from the JSON keys coin, coin_amount and call_id, and passes them
 * between Android components as a Parcelable. The parcel layout is three ints in the order coin,
 * coinAmount, callId; CallConsumeRespCreator reads them back in the same order, relying on Java's
 * left-to-right argument evaluation. equals, hashCode and toString all use the same three fields.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CallConsumeResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CallConsumeRespCreator();
    @SerializedName("coin")
    public final int coin;
    @SerializedName("coin_amount")
    public final int coinAmount;
    @SerializedName("call_id")
    public final int callId;

    public static final class CallConsumeRespCreator implements Creator<CallConsumeResp> {
        @Override
        public final CallConsumeResp createFromParcel(Parcel parcel) {
            // Swapping the order of these reads, or of the writes in writeToParcel, would silently
            // mix up coin, coinAmount and callId, since all three are plain ints and nothing in
            // the parcel tells them apart.
            return new CallConsumeResp(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final CallConsumeResp[] newArray(int i) {
            return new CallConsumeResp[i];
        }
    }

    public CallConsumeResp(int coin, int coinAmount, int callId) {
        this.coin = coin;
        this.coinAmount = coinAmount;
        this.callId = callId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.coin);
        parcel.writeInt(this.coinAmount);
        parcel.writeInt(this.callId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CallConsumeResp) {
                CallConsumeResp callConsumeResp = (CallConsumeResp) obj;
                if (this.coin == callConsumeResp.coin && this.coinAmount == callConsumeResp.coinAmount && this.callId == callConsumeResp.callId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31 multiplier; for coin 2, coinAmount 3 and callId 4 it
        // yields (2*31+3)*31+4 = 2019. Overflow wraps around, which only changes the hash value.
        return (((this.coin * 31) + this.coinAmount) * 31) + this.callId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CallConsumeResp(coin=");
        builder.append(this.coin);
        builder.append(", coinAmount=");
        builder.append(this.coinAmount);
        builder.append(", callId=");
        builder.append(this.callId);
        builder.append(")");
        return builder.toString();
    }
}
