/*
 * Holds a nullable list of ChargeInfo records parsed from the JSON key list and makes it
 * Parcelable. The parcel stores a presence flag, then, when the list exists, its size followed by
 * each element written by ChargeInfo.writeToParcel; ChargeLogRespCreator reverses this and hands
 * each element to ChargeInfo.CREATOR. A null list and an empty list stay distinct through a round
 * trip: flag 0 versus flag 1 with size 0.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChargeLogResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChargeLogRespCreator();

    @SerializedName("list")
    public final List<ChargeInfo> history;

    public static final class ChargeLogRespCreator implements Creator<ChargeLogResp> {
        @Override
        public final ChargeLogResp createFromParcel(Parcel parcel) {
            ArrayList<ChargeInfo> arrayList = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                // The loop counts size down to zero, so a size of 0 yields an empty list; a
                // negative size makes the ArrayList constructor throw IllegalArgumentException
                // before any element is read.
                arrayList = new ArrayList<>(size);
                while (size != 0) {
                    arrayList.add((ChargeInfo) ChargeInfo.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            return new ChargeLogResp(arrayList);
        }

        @Override
        public final ChargeLogResp[] newArray(int i) {
            return new ChargeLogResp[i];
        }
    }

    public ChargeLogResp() {
        this(null);
    }

    public ChargeLogResp(List<ChargeInfo> list) {
        this.history = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        List<ChargeInfo> list = this.history;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (ChargeInfo chargeInfo : list) {
                // Elements must be non-null, because each one is written by calling its own
                // writeToParcel; a null element throws NullPointerException here.
                chargeInfo.writeToParcel(parcel, 0);
            }
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChargeLogResp) {
                ChargeLogResp chargeLogResp = (ChargeLogResp) obj;
                if (Intrinsics.areEqual(this.history, chargeLogResp.history)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ChargeInfo> list = this.history;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChargeLogResp(history=");
        builder.append(this.history);
        builder.append(")");
        return builder.toString();
    }
}
