/*
 * Holds a type number, a count and an sn string. Gson maps them from type, num and sn, and the
 * class can be passed through an Android Parcel. writeToParcel writes the two ints and then the
 * string. Creator.createFromParcel reads them back in that order into the constructor, which
 * rejects a null sn.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

public final class NecessaryInfo implements Parcelable {
    @SerializedName("type")
    public final int type;
    @SerializedName("num")
    public final int num;
    @SerializedName("sn")
    public final String sn;
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            // Left-to-right evaluation reads type first, then num, then sn, matching the write
            // order.
            return new NecessaryInfo(parcel.readInt(), parcel.readInt(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NecessaryInfo[size];
        }
    }

    /**
     * Only sn is checked for null; type and num accept any int.
     */
    public NecessaryInfo(int type, int num, String sn) {
        if (sn == null) {
            Intrinsics.checkNotNullParameter(sn, "sn");
            throw null;
        }
        this.type = type;
        this.num = num;
        this.sn = sn;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        parcel.writeInt(this.type);
        parcel.writeInt(this.num);
        parcel.writeString(this.sn);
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
                if (!(object instanceof NecessaryInfo)) break mismatch;
                NecessaryInfo necessaryInfo = (NecessaryInfo)object;
                if (this.type != necessaryInfo.type || this.num != necessaryInfo.num || !Intrinsics.areEqual(this.sn, necessaryInfo.sn)) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        int result = (this.type * 31 + this.num) * 31;
        String sn = this.sn;
        result += (sn != null ? sn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("NecessaryInfo(type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", num=");
        stringBuilder.append(this.num);
        stringBuilder.append(", sn=");
        return stringBuilder.append(this.sn).append(")").toString();
    }
}
