/*
 * Carries a login result made of a long user id, a sid string and an int device number. Gson maps
 * them from user_id, sid and device_no, and the class can pass through an Android Parcel.
 * writeToParcel writes a long, a string and an int, and Creator.createFromParcel reads the same
 * three in that order into the constructor. Only sid is checked for null.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

public final class LoginResp implements Parcelable {
    @SerializedName("user_id")
    public final long userId;
    @SerializedName("sid")
    public final String sid;
    @SerializedName("device_no")
    public final int deviceNo;
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            // The arguments are read left to right as a long, a string and an int, the same order
            // writeToParcel uses.
            return new LoginResp(parcel.readLong(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new LoginResp[size];
        }
    }

    /**
     * Only sid is checked; the numeric fields accept any value, including zero and negatives.
     */
    public LoginResp(long userId, String sid, int deviceNo) {
        if (sid == null) {
            Intrinsics.checkNotNullParameter(sid, "sid");
            throw null;
        }
        this.userId = userId;
        this.sid = sid;
        this.deviceNo = deviceNo;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        parcel.writeLong(this.userId);
        parcel.writeString(this.sid);
        parcel.writeInt(this.deviceNo);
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
                if (!(object instanceof LoginResp)) break mismatch;
                LoginResp loginResp = (LoginResp)object;
                if (this.userId != loginResp.userId || !Intrinsics.areEqual(this.sid, loginResp.sid) || this.deviceNo != loginResp.deviceNo) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        long userId = this.userId;
        String sid = this.sid;
        return ((int)(userId ^ userId >>> 32) * 31 + (sid != null ? sid.hashCode() : 0)) * 31 + this.deviceNo;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("LoginResp(userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", sid=");
        stringBuilder.append(this.sid);
        stringBuilder.append(", deviceNo=");
        return stringBuilder.append(this.deviceNo).append(")").toString();
    }
}
