/*
 * Describes one charge record parsed from JSON (keys id, desc, money, type, time1, time2) and
 * makes it Parcelable. Every field is nullable, and the no-argument constructor builds an instance
 * with all six null. The parcel holds the optional id as a flag int plus, when present, its value,
 * followed by five strings in declaration order; ChargeInfoCreator reads them back in that same
 * order. equals and hashCode cover all six fields, while toString prints description under the
 * label title.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeInfo implements Parcelable {
    /**
     * ChargeLogResp also uses this creator to rebuild each list element from the same parcel
     * stream.
     */
    public static final Parcelable.Creator CREATOR = new ChargeInfoCreator();

    @SerializedName("id")
    public final Integer id;
    @SerializedName("desc")
    public final String description;
    @SerializedName("money")
    public final String money;
    @SerializedName("type")
    public final String type;
    @SerializedName("time1")
    public final String time1;
    @SerializedName("time2")
    public final String time2;

    public static final class ChargeInfoCreator implements Creator<ChargeInfo> {
        @Override
        public final ChargeInfo createFromParcel(Parcel parcel) {
            Integer id = null;
            // A zero flag means writeToParcel stored a null id and wrote no value int, so the next
            // read must go straight to the strings.
            if (parcel.readInt() != 0) {
                id = Integer.valueOf(parcel.readInt());
            }
            return new ChargeInfo(id, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ChargeInfo[] newArray(int i) {
            return new ChargeInfo[i];
        }
    }

    public ChargeInfo() {
        this(null, null, null, null ,null ,null);
    }


    public ChargeInfo(Integer id, String description, String money, String type, String time1, String time2) {
        this.id = id;
        this.description = description;
        this.money = money;
        this.type = type;
        this.time1 = time1;
        this.time2 = time2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A present id is written as 1 followed by its value; a missing one as a single 0.
        Integer id = this.id;
        if (id != null) {
            parcel.writeInt(1);
            // The parameter i is reused to hold the next int to write: the id value when present,
            // otherwise the 0 flag itself, so a null id takes one int and a present one takes two.
            i = id.intValue();
        } else {
            i = 0;
        }
        parcel.writeInt(i);
        parcel.writeString(this.description);
        parcel.writeString(this.money);
        parcel.writeString(this.type);
        parcel.writeString(this.time1);
        parcel.writeString(this.time2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChargeInfo) {
                ChargeInfo chargeInfo = (ChargeInfo) obj;
                // Intrinsics.areEqual is null-safe, so two records whose id and strings are null
                // in the same places compare equal.
                if (Intrinsics.areEqual(this.id, chargeInfo.id) && Intrinsics.areEqual(this.description, chargeInfo.description) && Intrinsics.areEqual(this.money, chargeInfo.money) && Intrinsics.areEqual(this.type, chargeInfo.type) && Intrinsics.areEqual(time1, chargeInfo.time1) && Intrinsics.areEqual(time2, chargeInfo.time2)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        int i = 0;
        // Each field is folded in with the 31 multiplier, and a null field adds 0; for example an
        // id of 5 with all strings null gives 5*31^5 = 143145755.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String str = this.description;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.money;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.type;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = time1;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = time2;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChargeInfo(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.description);
        builder.append(", money=");
        builder.append(this.money);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", time1=");
        builder.append(this.time1);
        builder.append(", time2=");
        builder.append(this.time2);
        builder.append(")");
        return builder.toString();
    }
}
