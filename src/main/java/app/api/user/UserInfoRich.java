/*
 * Models a detailed user profile: identity, counters and flags, free-text profile fields and an
 * open-ended string map, filled by Gson from the annotated JSON keys and passed as a Parcelable.
 * Callers read the public final fields directly or through alias getters that map their names onto
 * those fields. Comma-separated interests and impressions are split into lists on demand rather
 * than stored as lists. writeToParcel and UserInfoRichCreator must handle all 27 fields in the
 * same order and encoding: booleans as 0/1 ints, and the map as a flag, a size and key/value
 * pairs. Equality and hashing cover every field.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserInfoRich implements Parcelable {
   @SerializedName("user_id")
   public final long userId;
   @SerializedName("nickname")
   public final String nickname;
   @SerializedName("avatar_url")
   public final String avatarUrl;
   @SerializedName("sex")
   public final int sex;
   @SerializedName("age")
   public final int age;
   @SerializedName("is_like")
   public final boolean isLike;
   @SerializedName("is_vip")
   public final boolean isVip;
   @SerializedName("is_friend")
   public final boolean isFriend;
   @SerializedName("is_say_hi")
   public final boolean isSayHi;
   @SerializedName("is_contact")
   public final boolean isContact;
   /**
    * Kept as a raw int and parceled as an int, unlike the boolean isSayHi, which travels as 0 or
    * 1.
    */
   @SerializedName("say_hi_status")
   public final int sayHiStatus;
   @SerializedName("online")
   public final boolean online;
   /**
    * Distance, weight and height are kept as text exactly as received, and nothing in this class
    * parses them.
    */
   @SerializedName("distance")
   public final String distance;
   @SerializedName("weight")
   public final String weight;
   @SerializedName("height")
   public final String height;
   @SerializedName("facebook")
   public final String facebook;
   @SerializedName("phone")
   public final String phone;
   @SerializedName("whatsapp")
   public final String whatsapp;
   @SerializedName("region")
   public final String region;
   @SerializedName("education")
   public final String education;
   @SerializedName("occupation")
   public final String occupation;
   @SerializedName("about")
   public final String about;
   /**
    * Stored as one comma-separated string and turned into a list only by getInterestList.
    */
   @SerializedName("interests")
   public final String interests;
   /**
    * Stored as one comma-separated string and turned into a list only by getImpressionList.
    */
   @SerializedName("impressions")
   public final String impressions;
   @SerializedName("is_human")
   public final boolean isHuman;
   @SerializedName("is_ban")
   public final boolean isBan;
   /**
    * May be null. When parceled, it is rebuilt as a LinkedHashMap, so after unparceling its
    * iteration order follows the order in which the entries were written.
    */
   @SerializedName("more_info")
   public final Map<String, String> moreInfo;
   public static final Creator CREATOR = new UserInfoRichCreator();
   @Override
   public int describeContents() { return 0; }

   /** The avatar URL, as the edit-profile screen names it. */
   public final String getAvatar() { return this.avatarUrl; }

   /** The nickname, as the edit-profile screen names it. */
   public final String getNickName() { return this.nickname; }

   /** The about text, as the edit-profile screen names it. */
   public final String getDescription() { return this.about; }

   /** The interests, as the edit-profile screen names them. */
   public final List<String> interestList() { return getInterestList(); }

   /** The impressions (what the user is here for), as the edit-profile screen names them. */
   public final List<String> objectiveList() { return getImpressionList(); }

   // Comma-separated text; null or empty text gives an empty list
   public final List<String> getInterestList() {
      CharSequence interests = this.interests;
      if (interests != null) {
         if (interests.length() == 0) {
            return EmptyList.INSTANCE;
         }

         // Kotlin's split with limit 0 keeps every piece, including empty and untrimmed ones. For
         // example, "a, b," gives ["a", " b", ""].
         return StringsKt.split(interests, new String[]{","}, false, 0);
      }

      return EmptyList.INSTANCE;
   }

   /**
    * Splits impressions by the same rules getInterestList applies to interests. Null or empty text
    * yields EmptyList, and any other text yields every comma-separated piece as is, spaces and
    * empty pieces included.
    */
   public final List<String> getImpressionList() {
      CharSequence impressions = this.impressions;
      if (impressions != null) {
         if (impressions.length() == 0) {
            return EmptyList.INSTANCE;
         }

         return StringsKt.split(impressions, new String[]{","}, false, 0);
      }

      return EmptyList.INSTANCE;
   }

   /**
    * True only when sex is exactly 2; every other value gives false.
    */
   public final boolean isFemale() { return this.sex == 2; }

   @Override
   public String toString() { return "UserInfoRich(userId=" + this.userId + ", nickname='" + this.nickname + "', avatarUrl='" + this.avatarUrl + "', sex=" + this.sex + ", age=" + this.age + ", isLike=" + this.isLike + ", isSayHi=" + this.isSayHi + ", online=" + this.online + ", weight=" + this.weight + ", height=" + this.height + ", region=" + this.region + ", education=" + this.education + ", occupation=" + this.occupation + ", about=" + this.about + ", interest=" + this.interests + ", meetGirlsFor=" + this.impressions + ')'; }

   /**
    * None of the arguments is null-checked, so every reference field, including nickname,
    * avatarUrl and moreInfo, can hold null, and the parcel code below allows for that.
    */
   public UserInfoRich(long userId, String nickname, String avatarUrl, int sex, int age, boolean isLike, boolean isVip, boolean isFriend, boolean isSayHi, boolean isContact, int sayHiStatus, boolean online, String distance, String weight, String height, String facebook, String phone, String whatsapp, String region, String education, String occupation, String about, String interests, String impressions, boolean isHuman, boolean isBan, Map<String, String> moreInfo) {
      this.userId = userId;
      this.nickname = nickname;
      this.avatarUrl = avatarUrl;
      this.sex = sex;
      this.age = age;
      this.isLike = isLike;
      this.isVip = isVip;
      this.isFriend = isFriend;
      this.isSayHi = isSayHi;
      this.isContact = isContact;
      this.sayHiStatus = sayHiStatus;
      this.online = online;
      this.distance = distance;
      this.weight = weight;
      this.height = height;
      this.facebook = facebook;
      this.phone = phone;
      this.whatsapp = whatsapp;
      this.region = region;
      this.education = education;
      this.occupation = occupation;
      this.about = about;
      this.interests = interests;
      this.impressions = impressions;
      this.isHuman = isHuman;
      this.isBan = isBan;
      this.moreInfo = moreInfo;
   }

   public static final class UserInfoRichCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         // Stays null unless the map's presence flag, read after the isBan value, is non-zero.
         LinkedHashMap<String, String> moreInfo = null;
         if (in == null) {
            Intrinsics.checkNotNullParameter(in, "in");
            throw null;
         } else {
            // Reads must follow writeToParcel's order exactly. A single misplaced read shifts
            // every later value, because the parcel carries no field names.
            long userId = in.readLong();
            String nickname = in.readString();
            String avatarUrl = in.readString();
            int sex = in.readInt();
            int age = in.readInt();
            // Booleans travel as ints, and any non-zero value reads as true, while writeToParcel
            // only ever writes 1 or 0.
            boolean isLike = in.readInt() != 0;
            boolean isVip = in.readInt() != 0;
            boolean isFriend = in.readInt() != 0;
            boolean isSayHi = in.readInt() != 0;
            boolean isContact = in.readInt() != 0;
            int sayHiStatus = in.readInt();
            boolean online = in.readInt() != 0;
            String distance = in.readString();
            String weight = in.readString();
            String height = in.readString();
            String facebook = in.readString();
            String phone = in.readString();
            String whatsapp = in.readString();
            String region = in.readString();
            String education = in.readString();
            String occupation = in.readString();
            String about = in.readString();
            String interests = in.readString();
            String impressions = in.readString();
            boolean isHuman = in.readInt() != 0;
            boolean isBan = in.readInt() != 0;
            // A non-zero flag marks a present map, followed by its size and key/value pairs
            if (in.readInt() != 0) {
               int size = in.readInt();
               // The size serves as both the initial capacity and the loop count. A size of 2
               // consumes four strings: key, value, key, value.
               moreInfo = new LinkedHashMap<>(size);

               for (; size != 0; --size) {
                  // The key is read before the value because Java evaluates arguments left to
                  // right. A repeated key overwrites the earlier value, which leaves the map
                  // smaller than the size read.
                  moreInfo.put(in.readString(), in.readString());
               }
            }

            return new UserInfoRich(userId, nickname, avatarUrl, sex, age, isLike, isVip, isFriend, isSayHi, isContact, sayHiStatus, online, distance, weight, height, facebook, phone, whatsapp, region, education, occupation, about, interests, impressions, isHuman, isBan, moreInfo);
         }
      }

      @Override
      public final Object[] newArray(int size) {
         return new UserInfoRich[size];
      }
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (parcel == null) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         throw null;
      } else {
         // Writes the fields in the exact order the creator reads them, so a new field has to be
         // added at the same position on both sides.
         parcel.writeLong(this.userId);
         parcel.writeString(this.nickname);
         parcel.writeString(this.avatarUrl);
         parcel.writeInt(this.sex);
         parcel.writeInt(this.age);
         // Each boolean becomes 1 or 0, which the creator turns back into true or false.
         parcel.writeInt(this.isLike ? 1 : 0);
         parcel.writeInt(this.isVip ? 1 : 0);
         parcel.writeInt(this.isFriend ? 1 : 0);
         parcel.writeInt(this.isSayHi ? 1 : 0);
         parcel.writeInt(this.isContact ? 1 : 0);
         parcel.writeInt(this.sayHiStatus);
         parcel.writeInt(this.online ? 1 : 0);
         parcel.writeString(this.distance);
         parcel.writeString(this.weight);
         parcel.writeString(this.height);
         parcel.writeString(this.facebook);
         parcel.writeString(this.phone);
         parcel.writeString(this.whatsapp);
         parcel.writeString(this.region);
         parcel.writeString(this.education);
         parcel.writeString(this.occupation);
         parcel.writeString(this.about);
         parcel.writeString(this.interests);
         parcel.writeString(this.impressions);
         parcel.writeInt(this.isHuman ? 1 : 0);
         parcel.writeInt(this.isBan ? 1 : 0);
         Map<String, String> moreInfo = this.moreInfo;
         // Flag 1 and then the size precede the pairs, and flag 0 alone stands for a null map. An
         // empty map writes 1 and then 0, so it comes back empty rather than null.
         if (moreInfo != null) {
            parcel.writeInt(1);
            parcel.writeInt(moreInfo.size());
            // The iteration order of the supplied map decides the order in which the pairs are
            // written, and therefore the order of the LinkedHashMap rebuilt from them.
            Iterator<Map.Entry<String, String>> iterator = moreInfo.entrySet().iterator();

            while (iterator.hasNext()) {
               Map.Entry<String, String> entry = iterator.next();
               parcel.writeString(entry.getKey());
               parcel.writeString(entry.getValue());
            }
         } else {
            parcel.writeInt(0);
         }

      }
   }

   @Override
   public int hashCode() {
      long userId = this.userId;
      // Folds the long the same way Long.hashCode does, XORing the high 32 bits into the low ones
      // before truncating. For example, userId 4294967297 (2^32+1) XOR 1 gives 4294967296, whose
      // low 32 bits are 0.
      int hash = (int)(userId ^ userId >>> 32) * 31;
      String text = this.nickname;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.avatarUrl;
      // Each int is added as is and each boolean as 1 or 0, every step followed by a multiply by
      // 31, in the same field order that equals checks.
      hash = ((((hash + (text != null ? text.hashCode() : 0)) * 31 + this.sex) * 31 + this.age) * 31 + (this.isLike ? 1 : 0)) * 31;
      hash = (hash + (this.isVip ? 1 : 0)) * 31;
      hash = (hash + (this.isFriend ? 1 : 0)) * 31;
      hash = (hash + (this.isSayHi ? 1 : 0)) * 31;
      hash = ((hash + (this.isContact ? 1 : 0)) * 31 + this.sayHiStatus) * 31;
      hash = (hash + (this.online ? 1 : 0)) * 31;
      text = this.distance;
      // Each nullable string adds its String.hashCode, or 0 when null, so a null and an empty
      // string hash the same here even though equals tells them apart.
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.weight;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.height;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.facebook;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.phone;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.whatsapp;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.region;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.education;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.occupation;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.about;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.interests;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      text = this.impressions;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      hash = (hash + (this.isHuman ? 1 : 0)) * 31;
      hash = (hash + (this.isBan ? 1 : 0)) * 31;
      Map<String, String> moreInfo = this.moreInfo;
      // The map's hash is added last without a further multiply, and a null map adds 0.
      return hash + (moreInfo != null ? moreInfo.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof UserInfoRich) {
            UserInfoRich other = (UserInfoRich)o;
            // Strings and the map are compared null-safely through Intrinsics.areEqual, so two
            // nulls are equal and maps compare by their entries.
            if (this.userId == other.userId && Intrinsics.areEqual(this.nickname, other.nickname) && Intrinsics.areEqual(this.avatarUrl, other.avatarUrl) && this.sex == other.sex && this.age == other.age && this.isLike == other.isLike && this.isVip == other.isVip && this.isFriend == other.isFriend && this.isSayHi == other.isSayHi && this.isContact == other.isContact && this.sayHiStatus == other.sayHiStatus && this.online == other.online && Intrinsics.areEqual(this.distance, other.distance) && Intrinsics.areEqual(this.weight, other.weight) && Intrinsics.areEqual(this.height, other.height) && Intrinsics.areEqual(this.facebook, other.facebook) && Intrinsics.areEqual(this.phone, other.phone) && Intrinsics.areEqual(this.whatsapp, other.whatsapp) && Intrinsics.areEqual(this.region, other.region) && Intrinsics.areEqual(this.education, other.education) && Intrinsics.areEqual(this.occupation, other.occupation) && Intrinsics.areEqual(this.about, other.about) && Intrinsics.areEqual(this.interests, other.interests) && Intrinsics.areEqual(this.impressions, other.impressions) && this.isHuman == other.isHuman && this.isBan == other.isBan && Intrinsics.areEqual(this.moreInfo, other.moreInfo)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
