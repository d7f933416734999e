/*
 * Holds no fields. writeToParcel writes nothing and the creator reads nothing, so any two
 * instances are equal, the hash is always 0 and toString gives NotifyConf().
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;


/** The notify_config block of config/global; the app reads none of its fields. */
public final class NotifyConf implements Parcelable {
  public static final Parcelable.Creator CREATOR = new NotifyConfCreator();

  public NotifyConf() {
  }

  public static final class NotifyConfCreator implements Creator<NotifyConf> {
    @Override
    public final NotifyConf createFromParcel(Parcel in) {
      // Reads nothing from in, which matches the empty writeToParcel and leaves the parcel at the
      // start of the next value.
      return new NotifyConf();
    }

    @Override
    public final NotifyConf[] newArray(int size) {
      return new NotifyConf[size];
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
    if (!(other instanceof NotifyConf)) {
      return false;
    }
    // With no state, the type check is the only test.
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("NotifyConf(").append(")").toString();
  }
}
