/*
 * Parcelable, Gson-mapped value pairing a title with a url, compared by value. Both strings are
 * written in title-then-url order, and the nested creator reads them back in that same order.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementItem implements Parcelable {
  @SerializedName("title")
  public final String title;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(title);
    parcel.writeString(url);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("AnnouncementItem(title=").append(
        title).append(", url=").append(url).append(")").toString();
  }

  @Override
  public int hashCode() {
    String value = title;
    int titleHash = value != null ? value.hashCode() : 0;
    value = url;
    int urlHash = value != null ? value.hashCode() : 0;
    // Folds the title and url hashes with factor 31, with null counting as 0, consistent with
    // equals.
    return titleHash * 31 + urlHash;
  }

  @Override
  public boolean equals(Object other) {
    // The same instance is equal at once; otherwise the type and both fields, compared
    // null-safely, decide.
    if (this != other) {
      if (other instanceof AnnouncementItem) {
        AnnouncementItem item = (AnnouncementItem) other;
        if (Intrinsics.areEqual(title, item.title) && Intrinsics.areEqual(url, item.url)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @SerializedName("url")
  public final String url;

  public AnnouncementItem(String title, String url) {
    this.title = title;
    this.url = url;
  }

  public static final Parcelable.Creator CREATOR = new AnnouncementItem.AnnouncementItemCreator();

  public static final class AnnouncementItemCreator implements Creator {
    @Override
    public AnnouncementItem createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, so the first string read becomes the title;
      // swapping the writes would swap the fields.
      return new AnnouncementItem(in.readString(), in.readString());
    }

    @Override
    public AnnouncementItem[] newArray(int size) {
      return new AnnouncementItem[size];
    }
  }
}
