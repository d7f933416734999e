/*
 * Holds a gift id, a sender's brief user info and a count. Gson maps them from gift_id,
 * sender_user_info and num, and the class can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes giftId, then the sender through UserInfoBrief's own writeToParcel, then
 * num. Creator.createFromParcel reads them back in that order and passes them to the constructor,
 * which rejects a null giftId or sender.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

public final class GiftRecord implements Parcelable {
    @SerializedName("gift_id")
    public final String giftId;
    @SerializedName("sender_user_info")
    public final app.api.user.UserInfoBrief senderUserInfo;
    @SerializedName("num")
    public final int num;
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            // Java evaluates arguments from left to right, so this reads the string, then the
            // nested sender, then the int. That matches the write order exactly.
            return new GiftRecord(parcel.readString(), (app.api.user.UserInfoBrief)app.api.user.UserInfoBrief.CREATOR.createFromParcel(parcel), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new GiftRecord[size];
        }
    }

    /**
     * Both reference checks run before assignment, and a null in either throws with that
     * parameter's name.
     */
    public GiftRecord(String giftId, app.api.user.UserInfoBrief senderUserInfo, int num) {
        if (giftId == null) {
            Intrinsics.checkNotNullParameter(giftId, "giftId");
            throw null;
        }
        if (senderUserInfo == null) {
            Intrinsics.checkNotNullParameter(senderUserInfo, "senderUserInfo");
            throw null;
        }
        this.giftId = giftId;
        this.senderUserInfo = senderUserInfo;
        this.num = num;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        parcel.writeString(this.giftId);
        this.senderUserInfo.writeToParcel(parcel, 0);
        parcel.writeInt(this.num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        mismatch : {
            match : {
                if (this == object) break match;
                if (!(object instanceof GiftRecord)) break mismatch;
                GiftRecord giftRecord = (GiftRecord)object;
                if (!Intrinsics.areEqual(this.giftId, giftRecord.giftId) || !Intrinsics.areEqual(this.senderUserInfo, giftRecord.senderUserInfo) || this.num != giftRecord.num) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        String giftId = this.giftId;
        int result = (giftId != null ? giftId.hashCode() : 0) * 31;
        app.api.user.UserInfoBrief senderUserInfo = this.senderUserInfo;
        return (result + (senderUserInfo != null ? senderUserInfo.hashCode() : 0)) * 31 + this.num;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GiftRecord(giftId=");
        stringBuilder.append(this.giftId);
        stringBuilder.append(", senderUserInfo=");
        stringBuilder.append(this.senderUserInfo);
        stringBuilder.append(", num=");
        return stringBuilder.append(this.num).append(")").toString();
    }
}
