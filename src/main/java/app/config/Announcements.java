/*
 * Parcelable, Gson-mapped wrapper around a list of AnnouncementItem under the key "local". The
 * parcel form is a count followed by each item in list order. The nested creator rebuilds the list
 * by reading exactly that many items through AnnouncementItem.CREATOR.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Announcements implements Parcelable {
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Collection items = (Collection) localAnnouncements;
    // The count goes first so the reader knows how many items follow.
    parcel.writeInt(items.size());

    // Items are written without per-item presence flags, so each entry must be a non-null
    // AnnouncementItem.
    for (Object item : items) {
      ((AnnouncementItem) item).writeToParcel(parcel, 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("Announcements(local=").append(
        localAnnouncements).append(")").toString();
  }

  @Override
  public int hashCode() {
    List items = localAnnouncements;
    // A null list hashes to 0; otherwise the list's own element-wise hash is used.
    return items != null ? items.hashCode() : 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Announcements) {
        Announcements announcements = (Announcements) other;
        if (Intrinsics.areEqual(localAnnouncements, announcements.localAnnouncements)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @SerializedName("local")
  public final List<AnnouncementItem> localAnnouncements;

  public Announcements(List<AnnouncementItem> localAnnouncements) {
    this.localAnnouncements = localAnnouncements;
  }

  public static final Parcelable.Creator CREATOR = new Announcements.AnnouncementsCreator();

  public static final class AnnouncementsCreator implements Creator {
    @Override
    public Announcements createFromParcel(Parcel in) {
      int count = in.readInt();

      Object list;
      AnnouncementItem item;
      // Counts down from the stored size. A count of 0 yields an empty list, and a count of 2
      // reads two items in written order.
      for (list = new ArrayList(count); count != 0; count--) {
        item = (AnnouncementItem) AnnouncementItem.CREATOR.createFromParcel(in);
        ((List) list).add(item);
      }

      return new Announcements((List) list);
    }

    @Override
    public Announcements[] newArray(int size) {
      return new Announcements[size];
    }
  }
}
