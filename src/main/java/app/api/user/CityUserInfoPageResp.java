/*
 * Represents one page of users for a city, parsed from the JSON keys user_list, page, limit, city
 * and advertising, and makes it Parcelable. The parcel layout is, in order: a flag and an optional
 * size-prefixed UserInfo list, then page, limit and city, then a flag and an optional
 * size-prefixed Advertising list. CityUserInfoPageRespCreator reads exactly this sequence and
 * hands each element to its type's own CREATOR, so each element type must read back precisely what
 * its writeToParcel wrote. equals, hashCode and toString cover all five fields.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import ads.Advertising;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CityUserInfoPageResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CityUserInfoPageRespCreator();

    @SerializedName("user_list")
    public final List<UserInfo> userList;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;
    @SerializedName("city")
    public final String city;
    @SerializedName("advertising")
    public final List<Advertising> advertising;

    public static final class CityUserInfoPageRespCreator implements Creator<CityUserInfoPageResp> {
        @Override
        public final CityUserInfoPageResp createFromParcel(Parcel parcel) {
            ArrayList<UserInfo> list = null;
            // Flag 0 means writeToParcel saw a null user list and wrote no size, so reading moves
            // straight on to page.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                list = new ArrayList<>(size);
                while (size != 0) {
                    list.add((UserInfo) UserInfo.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }
            // These plain reads must come between the two lists to match the write order; they
            // happen whichever branch the user list took.
            int page = parcel.readInt();
            int limit = parcel.readInt();
            String city = parcel.readString();
            ArrayList<Advertising> arrayList = null;
            // Uses the same flag, size and elements scheme as the user list; for example, flag 1
            // with size 2 reads two Advertising objects, which completes this object's data.
            if (parcel.readInt() != 0) {
                int adSize = parcel.readInt();
                arrayList = new ArrayList<>(adSize);
                while (adSize != 0) {
                    arrayList.add((Advertising) Advertising.CREATOR.createFromParcel(parcel));
                    adSize--;
                }
            }
            return new CityUserInfoPageResp(list, page, limit, city, arrayList);
        }

        @Override
        public final CityUserInfoPageResp[] newArray(int i) {
            return new CityUserInfoPageResp[i];
        }
    }

    public CityUserInfoPageResp(List<UserInfo> userList, int page, int limit, String city, List<Advertising> advertising) {
        this.userList = userList;
        this.page = page;
        this.limit = limit;
        this.city = city;
        this.advertising = advertising;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        List<UserInfo> list = this.userList;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (UserInfo userInfo : list) {
                userInfo.writeToParcel(parcel, 0);
            }
        } else {
            // Without this 0 flag the reader would take page as the flag, shifting every later
            // field.
            parcel.writeInt(0);
        }
        parcel.writeInt(this.page);
        parcel.writeInt(this.limit);
        parcel.writeString(this.city);
        List<Advertising> advertising = this.advertising;
        if (advertising != null) {
            parcel.writeInt(1);
            parcel.writeInt(advertising.size());
            for (Advertising ad : advertising) {
                ad.writeToParcel(parcel, 0);
            }
            // Returning here skips the trailing 0 flag, which is written only for a null
            // advertising list.
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CityUserInfoPageResp) {
                CityUserInfoPageResp cityUserInfoPageResp = (CityUserInfoPageResp) obj;
                if (Intrinsics.areEqual(this.userList, cityUserInfoPageResp.userList) && this.page == cityUserInfoPageResp.page && this.limit == cityUserInfoPageResp.limit && Intrinsics.areEqual(this.city, cityUserInfoPageResp.city) && Intrinsics.areEqual(this.advertising, cityUserInfoPageResp.advertising)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<UserInfo> list = this.userList;
        int i = 0;
        // page and limit are folded in directly as ints between the list and city hashes; for
        // example, with both lists and city null, page 1 and limit 20 give ((0*31+1)*31+20)*31*31
        // = 51*961 = 49011.
        int hashCode = (((((list != null ? list.hashCode() : 0) * 31) + this.page) * 31) + this.limit) * 31;
        String str = this.city;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        List<Advertising> advertising = this.advertising;
        if (advertising != null) {
            i = advertising.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CityUserInfoPageResp(userList=");
        builder.append(this.userList);
        builder.append(", page=");
        builder.append(this.page);
        builder.append(", limit=");
        builder.append(this.limit);
        builder.append(", city=");
        builder.append(this.city);
        builder.append(", ads=");
        builder.append(this.advertising);
        builder.append(")");
        return builder.toString();
    }
}
