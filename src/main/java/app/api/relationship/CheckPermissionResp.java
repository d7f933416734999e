/*
 * Carries the answer to a permission check: a NecessaryInfo under necessity and a ContactInfo
 * under info, either of which may be null. Each is parceled as a presence flag followed by the
 * nested object's own fields, necessity first. The creator reads them in that order into the
 * constructor. The constructor also lists necessity first, even though the fields are declared
 * with contact first.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.user.NecessaryInfo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CheckPermissionResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CheckPermissionRespCreator();

    @SerializedName("info")
    public final ContactInfo contactInfo;

    @SerializedName("necessity")
    public final NecessaryInfo necessaryInfo;

    public CheckPermissionResp(NecessaryInfo necessaryInfo, ContactInfo contactInfo) {
        this.necessaryInfo = necessaryInfo;
        this.contactInfo = contactInfo;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CheckPermissionResp) {
                CheckPermissionResp checkPermissionResp = (CheckPermissionResp) o;
                if (!Intrinsics.areEqual(this.necessaryInfo, checkPermissionResp.necessaryInfo) || !Intrinsics.areEqual(this.contactInfo, checkPermissionResp.contactInfo)) {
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
        NecessaryInfo necessaryInfo = this.necessaryInfo;
        int contactHash = 0;
        int necessaryHash = (necessaryInfo != null ? necessaryInfo.hashCode() : 0) * 31;
        ContactInfo contactInfo = this.contactInfo;
        if (contactInfo != null) {
            contactHash = contactInfo.hashCode();
        }
        return necessaryHash + contactHash;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("CheckPermissionResp(necessaryInfo=");
        builder.append(this.necessaryInfo);
        builder.append(", contactInfo=");
        builder.append(this.contactInfo);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        if (this.necessaryInfo != null) {
            parcel.writeInt(1);
            this.necessaryInfo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.contactInfo != null) {
            parcel.writeInt(1);
            this.contactInfo.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class CheckPermissionRespCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the necessity flag and body are fully read
            // before the contact flag is read.
            return new CheckPermissionResp(parcel.readInt() != 0 ? (NecessaryInfo) NecessaryInfo.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? (ContactInfo) ContactInfo.CREATOR.createFromParcel(parcel) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new CheckPermissionResp[size];
        }
    }
}
