/*
 * Wraps a single nullable NecessaryInfo read from the JSON key necessity and makes it Parcelable.
 * Because the nested value may be absent, the parcel carries a leading int flag: 1 means a
 * NecessaryInfo follows, and 0 means nothing follows and the field is null. writeToParcel and
 * NecessaryRespCreator.createFromParcel must keep this flag-then-payload order in step.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.user.NecessaryInfo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NecessaryResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NecessaryRespCreator();
    @SerializedName("necessity")
    public final NecessaryInfo necessaryInfo;

    public static final class NecessaryRespCreator implements Creator<NecessaryResp> {
        @Override
        public final NecessaryResp createFromParcel(Parcel parcel) {
            NecessaryInfo necessaryInfo = null;
            // Reads the presence flag written by writeToParcel; only a non-zero flag lets
            // NecessaryInfo's own creator consume the following bytes, so a 0 flag leaves the
            // parcel position just past the flag.
            if (parcel.readInt() != 0) {
                necessaryInfo = (NecessaryInfo) NecessaryInfo.CREATOR.createFromParcel(parcel);
            }
            return new NecessaryResp(necessaryInfo);
        }

        @Override
        public final NecessaryResp[] newArray(int i) {
            return new NecessaryResp[i];
        }
    }

    public NecessaryResp(NecessaryInfo necessaryInfo) {
        this.necessaryInfo = necessaryInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        NecessaryInfo necessaryInfo = this.necessaryInfo;
        if (necessaryInfo != null) {
            // Without this leading 1 the reader would hand the first bytes of the nested object to
            // the flag check and misread everything after it.
            parcel.writeInt(1);
            necessaryInfo.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NecessaryResp) {
                NecessaryResp necessaryResp = (NecessaryResp) obj;
                if (Intrinsics.areEqual(this.necessaryInfo, necessaryResp.necessaryInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        NecessaryInfo necessaryInfo = this.necessaryInfo;
        // A missing NecessaryInfo hashes to 0, which fits equals treating two null fields as
        // equal.
        return necessaryInfo != null ? necessaryInfo.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NecessaryResp(necessaryInfo=");
        builder.append(this.necessaryInfo);
        builder.append(")");
        return builder.toString();
    }
}
