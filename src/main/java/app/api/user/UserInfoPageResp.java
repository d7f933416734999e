/*
 * Carries one page of users from a list response: the user list plus the page number and limit,
 * filled by Gson from user_list, page and limit and passed as a Parcelable. writeToParcel emits a
 * presence flag, then, for a present list, its size and each UserInfo in its own parcel form, then
 * page and limit. UserInfoPageRespCreator reads the same sequence back and hands each element to
 * UserInfo.CREATOR. A null list comes back as null, which stays distinct from an empty list.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class UserInfoPageResp implements Parcelable {
   @SerializedName("user_list")
   public final List<UserInfo> userList;
   @SerializedName("page")
   public final int page;
   @SerializedName("limit")
   public final int limit;
   public static final Creator CREATOR = new UserInfoPageRespCreator();
   @Override
   public int describeContents() { return 0; }

   public UserInfoPageResp(List<UserInfo> userList, int page, int limit) {
      this.userList = userList;
      this.page = page;
      this.limit = limit;
   }

   public static final class UserInfoPageRespCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         ArrayList<UserInfo> list;
         if (in == null) {
            Intrinsics.checkNotNullParameter(in, "in");
            throw null;
         } else {
            // A non-zero flag marks a present list, followed by its size and elements
            if (in.readInt() != 0) {
               // The size is taken as written, and the loop counts it down to zero. A list of 3
               // makes exactly 3 creator calls, each consuming one element's bytes before the next
               // starts.
               int size = in.readInt();
               ArrayList<UserInfo> users = new ArrayList<>(size);

               for (; size != 0; --size) {
                  users.add(((UserInfo)UserInfo.CREATOR.createFromParcel(in)));
               }

               list = users;
            } else {
               list = null;
            }

            // Page and limit follow the list in the parcel. Left-to-right argument evaluation
            // makes the first int read the page and the second the limit.
            return new UserInfoPageResp(list, in.readInt(), in.readInt());
         }
      }

      @Override
      public final Object[] newArray(int size) {
         return new UserInfoPageResp[size];
      }
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (parcel == null) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         throw null;
      } else {
         Collection<UserInfo> users = this.userList;
         if (users != null) {
            // An empty list still writes 1 and then size 0, so it is read back as an empty list,
            // not as null.
            parcel.writeInt(1);
            parcel.writeInt(users.size());
            Iterator<UserInfo> iterator = users.iterator();

            while (iterator.hasNext()) {
               // Each element is written with flags 0, whatever flags this call received.
               iterator.next().writeToParcel(parcel, 0);
            }
         } else {
            parcel.writeInt(0);
         }
         parcel.writeInt(this.page);
         parcel.writeInt(this.limit);
      }
   }

   @Override
   public String toString() { return "UserInfoPageResp(userList=" + this.userList + ", page=" + this.page + ", limit=" + this.limit + ")"; }

   @Override
   public int hashCode() { 
      List<UserInfo> userList = this.userList;
      // A null list contributes 0, while an empty list contributes 1 under the List hash contract.
      // Page and limit are then folded in with multiplier 31.
      int hash = (userList != null ? userList.hashCode() : 0) * 31;
      return (hash + this.page) * 31 + this.limit;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof UserInfoPageResp) {
            UserInfoPageResp other = (UserInfoPageResp)o;
            // Lists compare by content and order under the List contract, and two null lists are
            // equal.
            if (Intrinsics.areEqual(this.userList, other.userList) && this.page == other.page && this.limit == other.limit) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
