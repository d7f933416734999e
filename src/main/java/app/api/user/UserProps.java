/*
 * Holds a user's VIP flag, coin count, remaining-VIP text and remaining-day count, parsed from the
 * JSON keys vip, coin, vip_remain_info and vip_remain_day, and makes them Parcelable. The parcel
 * layout is int, int, string, int in that field order, with the boolean written as 1 or 0.
 * UserPropsCreator reads that sequence back in the same order, and equals, hashCode and toString
 * use all four fields.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserProps implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserPropsCreator();

    @SerializedName("vip")
    public final boolean vip;
    @SerializedName("coin")
    public final int coin;
    @SerializedName("vip_remain_info")
    public final String vipRemainInfo;
    @SerializedName("vip_remain_day")
    public final int vipRemainDay;

    public static final class UserPropsCreator implements Creator<UserProps> {
        @Override
        public final UserProps createFromParcel(Parcel parcel) {
            // Any non-zero int becomes true, and writeToParcel only stores 1 or 0, so the flag
            // survives a round trip exactly.
            return new UserProps(parcel.readInt() != 0, parcel.readInt(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final UserProps[] newArray(int i) {
            return new UserProps[i];
        }
    }

    public UserProps(boolean vip, int coin, String vipRemainInfo, int vipRemainDay) {
        this.vip = vip;
        this.coin = coin;
        this.vipRemainInfo = vipRemainInfo;
        this.vipRemainDay = vipRemainDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The boolean has to go out as an int here, because the creator reads it back with readInt
        // and tests it against zero.
        parcel.writeInt(this.vip ? 1 : 0);
        parcel.writeInt(this.coin);
        parcel.writeString(this.vipRemainInfo);
        parcel.writeInt(this.vipRemainDay);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserProps) {
                UserProps userProps = (UserProps) obj;
                if (this.vip == userProps.vip && this.coin == userProps.coin && Intrinsics.areEqual(this.vipRemainInfo, userProps.vipRemainInfo) && this.vipRemainDay == userProps.vipRemainDay) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The VIP flag contributes 1 or 0; for example vip true, coin 5, a null info string and 7
        // remaining days give ((1*31+5)*31+0)*31+7 = 34603.
        int i = this.vip ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int i2 = ((i * 31) + this.coin) * 31;
        String str = this.vipRemainInfo;
        return ((i2 + (str != null ? str.hashCode() : 0)) * 31) + this.vipRemainDay;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserProps(isVip=");
        builder.append(this.vip);
        builder.append(", coin=");
        builder.append(this.coin);
        builder.append(", vipInfo=");
        builder.append(this.vipRemainInfo);
        builder.append(", vipRemainDay=");
        builder.append(this.vipRemainDay);
        builder.append(")");
        return builder.toString();
    }
}
