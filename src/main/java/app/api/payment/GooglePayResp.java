/*
 * Carries a payment result: a required success flag and an optional repeat flag, which Gson reads
 * from JSON. It is sent between Android components as a Parcelable. The writer and the nested
 * creator share one layout: an int for success, then a presence flag, then an int for repeat only
 * when it is present. Both sides must change together.
 */
package app.api.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new GooglePayRespCreator();

    @SerializedName("repeat")
    public final Boolean repeat;

    @SerializedName("success")
    public final boolean success;

    /**
     * By default success is false and repeat is null, so repeat counts as absent.
     */
    public GooglePayResp() {
        this.success = false;
        this.repeat = null;
    }

    public GooglePayResp(boolean success, Boolean repeat) {
        this.success = success;
        this.repeat = repeat;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GooglePayResp) {
                GooglePayResp googlePayResp = (GooglePayResp) o;
                if (this.success != googlePayResp.success || !Intrinsics.areEqual(this.repeat, googlePayResp.repeat)) {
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
        boolean success = this.success;
        int successHash = success ? 1 : 0;
        int result = successHash * 31;
        Boolean repeat = this.repeat;
        int repeatHash;
        if (repeat == null) {
            repeatHash = 0;
        } else {
            repeatHash = repeat.hashCode();
        }
        return result + repeatHash;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("GooglePayResp(success=");
        builder.append(this.success);
        builder.append(", repeat=");
        builder.append(this.repeat);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(this.success ? 1 : 0);
        // presence flag, then the value
        if (this.repeat != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.repeat.booleanValue() ? 1 : 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class GooglePayRespCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Arguments are read left to right: success, then the presence flag, then repeat's
            // value only when the flag is non-zero. Any non-zero int reads back as true.
            return new GooglePayResp(parcel.readInt() != 0,
                    parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new GooglePayResp[size];
        }
    }
}
