/*
 * Holds a user's id, nickname, avatar URL and sex code as an immutable value that Gson fills from
 * the annotated JSON keys and that Android passes between components as a Parcelable.
 * writeToParcel writes the four fields in a fixed order (int, string, string, int), and
 * UserInfoBriefCreator reads them back in that same order, so the two must change together.
 * Equality and hashing cover all four fields.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoBrief implements Parcelable {
   @SerializedName("user_id")
   public final int userId;
   @SerializedName("nickname")
   public final String nickname;
   @SerializedName("avatar_url")
   public final String avatarUrl;
   @SerializedName("sex")
   public final int sex;
   public static final Creator CREATOR = new UserInfoBriefCreator();
   @Override
   public int describeContents() { return 0; }

   /**
    * Nickname and avatarUrl must be non-null, and Intrinsics.checkNotNullParameter throws a
    * NullPointerException naming the parameter otherwise. Because the creator passes strings read
    * from the parcel straight in, a parcel holding a null for either string makes createFromParcel
    * throw.
    */
   public UserInfoBrief(int userId, String nickname, String avatarUrl, int sex) {
      if (nickname == null) {
         Intrinsics.checkNotNullParameter(nickname, "nickname");
         throw null;
      } else if (avatarUrl == null) {
         Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
         throw null;
      } else {
         this.userId = userId;
         this.nickname = nickname;
         this.avatarUrl = avatarUrl;
         this.sex = sex;
      }
   }

   public static final class UserInfoBriefCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         if (in == null) {
            Intrinsics.checkNotNullParameter(in, "in");
            throw null;
         } else {
            // Arguments are evaluated left to right, so the first readString is the nickname and
            // the second is the avatar URL, which matches the write order.
            return new UserInfoBrief(in.readInt(), in.readString(), in.readString(), in.readInt());
         }
      }

      @Override
      public final Object[] newArray(int size) {
         return new UserInfoBrief[size];
      }
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (parcel == null) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         throw null;
      } else {
         parcel.writeInt(this.userId);
         parcel.writeString(this.nickname);
         parcel.writeString(this.avatarUrl);
         parcel.writeInt(this.sex);
      }
   }

   @Override
   public String toString() { return "UserInfoBrief(userId=" + this.userId + ", nickname=" + this.nickname + ", avatarUrl=" + this.avatarUrl + ", sex=" + this.sex + ")"; }

   @Override
   public int hashCode() { 
      // Folds the fields in declaration order with multiplier 31. For example, userId 5, null
      // nickname and avatarUrl, and sex 1 give 155, then 4805, then 4805*31+1 = 148956.
      int hash = this.userId * 31;
      String nickname = this.nickname;
      hash = (hash + (nickname != null ? nickname.hashCode() : 0)) * 31;
      String avatarUrl = this.avatarUrl;
      return (hash + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31 + this.sex;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof UserInfoBrief) {
            UserInfoBrief other = (UserInfoBrief)o;
            // Intrinsics.areEqual compares the strings null-safely, so two nulls count as equal,
            // in line with the null checks in hashCode.
            if (this.userId == other.userId && Intrinsics.areEqual(this.nickname, other.nickname) && Intrinsics.areEqual(this.avatarUrl, other.avatarUrl) && this.sex == other.sex) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
