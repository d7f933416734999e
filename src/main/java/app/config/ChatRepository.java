/*
 * A Parcelable with no fields. It writes nothing to a Parcel and reads nothing back, so every
 * instance equals every other, hashes to 0 and prints as ChatRepository().
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;


/** The extra_info block of config/global; the app reads none of its fields. */
public final class ChatRepository implements Parcelable {
  public static final Parcelable.Creator CREATOR = new ChatRepositoryCreator();

  public ChatRepository() {
  }

  public static final class ChatRepositoryCreator implements Creator<ChatRepository> {
    @Override
    public final ChatRepository createFromParcel(Parcel in) {
      // Reads no bytes, which matches the empty writeToParcel. Reading anything here would shift
      // every value that follows in the same parcel.
      return new ChatRepository();
    }

    @Override
    public final ChatRepository[] newArray(int size) {
      return new ChatRepository[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ChatRepository)) {
      return false;
    }
    // Any two instances are equal, because there is no state to compare.
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("ChatRepository(").append(")").toString();
  }
}
