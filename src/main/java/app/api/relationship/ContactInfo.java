/*
 * Holds three optional contact strings read from JSON under the keys facebook, phone and whatsapp,
 * and lets them travel between Android components as a Parcelable. writeToParcel and
 * ContactInfoCreator.createFromParcel must agree on field order: facebook, then phone, then
 * whatsapp, each written as a string that may be null. equals, hashCode and toString compare, hash
 * and print the same three fields, so instances behave as values.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ContactInfo implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; it is
     * raw-typed, so code that calls it casts the result.
     */
    public static final Parcelable.Creator CREATOR = new ContactInfoCreator();
    @SerializedName("facebook")
    public final String facebook;
    @SerializedName("phone")
    public final String phone;
    @SerializedName("whatsapp")
    public final String whatsapp;

    public static final class ContactInfoCreator implements Creator<ContactInfo> {
        @Override
        public final ContactInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads fill facebook, phone and
            // whatsapp in the order writeToParcel wrote them; a null string written comes back as
            // null.
            return new ContactInfo(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ContactInfo[] newArray(int i) {
            return new ContactInfo[i];
        }
    }

    public ContactInfo(String facebook, String phone, String whatsapp) {
        this.facebook = facebook;
        this.phone = phone;
        this.whatsapp = whatsapp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.facebook);
        parcel.writeString(this.phone);
        parcel.writeString(this.whatsapp);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContactInfo) {
                ContactInfo contactInfo = (ContactInfo) obj;
                // Intrinsics.areEqual is null-safe, so two instances with null in the same fields
                // compare equal.
                if (Intrinsics.areEqual(this.facebook, contactInfo.facebook) && Intrinsics.areEqual(this.phone, contactInfo.phone) && Intrinsics.areEqual(this.whatsapp, contactInfo.whatsapp)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.facebook;
        int i = 0;
        // Each null field counts as 0; for example facebook and phone null with whatsapp "a" gives
        // (0*31+0)*31+97 = 97.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.phone;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String whatsapp = this.whatsapp;
        if (whatsapp != null) {
            i = whatsapp.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ContactInfo(facebook=");
        builder.append(this.facebook);
        builder.append(", phone=");
        builder.append(this.phone);
        builder.append(", whatsapp=");
        builder.append(this.whatsapp);
        builder.append(")");
        return builder.toString();
    }
}
