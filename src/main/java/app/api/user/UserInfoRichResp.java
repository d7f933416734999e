/*
 * Bundles the response for one detailed profile: a required UserInfoRich plus two AlbumPhoto lists
 * and a GiftRecord list, each of which may be null. Gson fills it from the annotated keys, and it
 * is passed as a Parcelable. writeToParcel writes the profile through its own writeToParcel, then
 * each list as a presence flag, a size and the elements. UserInfoRichRespCreator reads the same
 * sequence and hands the profile and each element to the matching CREATOR. photo_list1 feeds
 * photoList and photo_list2 feeds albumList, and because both hold AlbumPhoto, their position in
 * the parcel is all that keeps them apart.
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

public final class UserInfoRichResp implements Parcelable {
   @SerializedName("user_info")
   public final UserInfoRich userInfo;
   @SerializedName("photo_list1")
   public final List<AlbumPhoto> photoList;
   @SerializedName("photo_list2")
   public final List<AlbumPhoto> albumList;
   @SerializedName("gift_list")
   public final List<GiftRecord> giftList;
   public static final Creator CREATOR = new UserInfoRichRespCreator();
   @Override
   public int describeContents() { return 0; }

   /**
    * userInfo must be non-null, and Intrinsics.checkNotNullParameter throws a NullPointerException
    * naming it otherwise. The three lists are stored as given, null included.
    */
   public UserInfoRichResp(UserInfoRich userInfo, List<AlbumPhoto> photoList, List<AlbumPhoto> albumList, List<GiftRecord> giftList) {
      if (userInfo == null) {
         Intrinsics.checkNotNullParameter(userInfo, "userInfo");
         throw null;
      } else {
         this.userInfo = userInfo;
         this.photoList = photoList;
         this.albumList = albumList;
         this.giftList = giftList;
      }
   }

   public static final class UserInfoRichRespCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         // Left null unless the gift list's presence flag, the last flag in the parcel, is
         // non-zero.
         ArrayList<GiftRecord> giftList = null;
         if (in == null) {
            Intrinsics.checkNotNullParameter(in, "in");
            throw null;
         } else {
            // The profile comes first in the parcel, so it has to be consumed before any list flag
            // is read.
            UserInfoRich userInfo = (UserInfoRich)UserInfoRich.CREATOR.createFromParcel(in);
            // Each list is preceded by a presence flag, then its size and elements
            List<AlbumPhoto> photoList;
            // Presence flag for photoList; a zero leaves it null rather than empty.
            if (in.readInt() != 0) {
               int size = in.readInt();
               ArrayList<AlbumPhoto> photos = new ArrayList<>(size);

               for (; size != 0; --size) {
                  photos.add(((AlbumPhoto)AlbumPhoto.CREATOR.createFromParcel(in)));
               }

               photoList = photos;
            } else {
               photoList = null;
            }

            List<AlbumPhoto> albumList;
            // The album list is read second. Swapping this block with the one above would quietly
            // exchange the two lists, since both element types are AlbumPhoto.
            if (in.readInt() != 0) {
               int size = in.readInt();
               ArrayList<AlbumPhoto> albums = new ArrayList<>(size);

               for (; size != 0; --size) {
                  albums.add(((AlbumPhoto)AlbumPhoto.CREATOR.createFromParcel(in)));
               }

               albumList = albums;
            } else {
               albumList = null;
            }

            if (in.readInt() != 0) {
               // The size drives the loop down to zero, so a size of 2 makes two
               // GiftRecord.CREATOR calls.
               int size = in.readInt();
               giftList = new ArrayList<>(size);

               for (; size != 0; --size) {
                  giftList.add(((GiftRecord)GiftRecord.CREATOR.createFromParcel(in)));
               }
            }

            return new UserInfoRichResp(userInfo, photoList, albumList, giftList);
         }
      }

      @Override
      public final Object[] newArray(int size) {
         return new UserInfoRichResp[size];
      }
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (parcel == null) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         throw null;
      } else {
         // The profile is written first, with flags 0, through its own writeToParcel, matching the
         // creator's first read.
         this.userInfo.writeToParcel(parcel, 0);
         Collection<AlbumPhoto> photos = this.photoList;
         if (photos != null) {
            // 1 marks a present list. An empty list writes 1 and then size 0, so it comes back
            // empty, not null.
            parcel.writeInt(1);
            parcel.writeInt(photos.size());
            Iterator<AlbumPhoto> photoIterator = photos.iterator();

            while (photoIterator.hasNext()) {
               photoIterator.next().writeToParcel(parcel, 0);
            }
         } else {
            parcel.writeInt(0);
         }
         Collection<AlbumPhoto> albums = this.albumList;
         // Written second, after photoList, which is the position the creator relies on to tell
         // the two AlbumPhoto lists apart.
         if (albums != null) {
            parcel.writeInt(1);
            parcel.writeInt(albums.size());
            Iterator<AlbumPhoto> albumIterator = albums.iterator();

            while (albumIterator.hasNext()) {
               albumIterator.next().writeToParcel(parcel, 0);
            }
         } else {
            parcel.writeInt(0);
         }
         Collection<GiftRecord> gifts = this.giftList;
         // The gift list is written last, and its flag is the final value the creator reads.
         if (gifts != null) {
            parcel.writeInt(1);
            parcel.writeInt(gifts.size());
            Iterator<GiftRecord> giftIterator = gifts.iterator();

            while (giftIterator.hasNext()) {
               giftIterator.next().writeToParcel(parcel, 0);
            }
         } else {
            parcel.writeInt(0);
         }

      }
   }

   @Override
   public String toString() { return "UserInfoRichResp(userInfo=" + this.userInfo + ", photoList=" + this.photoList + ", albumList=" + this.albumList + ", giftList=" + this.giftList + ")"; }

   @Override
   public int hashCode() { 
      UserInfoRich userInfo = this.userInfo;
      // A null field adds 0, and each step multiplies by 31 in declaration order, following the
      // same fields as equals.
      int hash = (userInfo != null ? userInfo.hashCode() : 0) * 31;
      List<AlbumPhoto> photos = this.photoList;
      hash = (hash + (photos != null ? photos.hashCode() : 0)) * 31;
      photos = this.albumList;
      hash = (hash + (photos != null ? photos.hashCode() : 0)) * 31;
      List<GiftRecord> gifts = this.giftList;
      return hash + (gifts != null ? gifts.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof UserInfoRichResp) {
            UserInfoRichResp other = (UserInfoRichResp)o;
            // All four fields are compared null-safely. The lists compare by content and order
            // under the List contract, using each element's own equals.
            if (Intrinsics.areEqual(this.userInfo, other.userInfo) && Intrinsics.areEqual(this.photoList, other.photoList) && Intrinsics.areEqual(this.albumList, other.albumList) && Intrinsics.areEqual(this.giftList, other.giftList)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
