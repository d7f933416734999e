/*
 * An immutable wrapper around one CustomService, read from the JSON key custom_service. In a
 * Parcel it writes a presence flag and, only when the flag is 1, the CustomService's own data. The
 * creator mirrors this, so a null customService comes back as null. Equality and hash rest on that
 * one field.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** The official block of config/global: the customer service account. */
public final class OfficialInfo implements Parcelable {
  public static final Parcelable.Creator CREATOR = new OfficialInfoCreator();

  @SerializedName("custom_service")
  public final CustomService customService;

  public OfficialInfo(CustomService customService) {
    this.customService = customService;
  }

  public static final class OfficialInfoCreator implements Creator<OfficialInfo> {
    @Override
    public final OfficialInfo createFromParcel(Parcel in) {
      // A 0 flag means null, and nothing more is read. Any other value reads a CustomService
      // through its own CREATOR.
      CustomService customService = in.readInt() != 0 ? (CustomService) CustomService.CREATOR.createFromParcel(in) : null;
      return new OfficialInfo(customService);
    }

    @Override
    public final OfficialInfo[] newArray(int size) {
      return new OfficialInfo[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (customService == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // The CustomService data goes right after the flag 1, where the creator expects it.
      customService.writeToParcel(parcel, 0);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof OfficialInfo)) {
      return false;
    }
    OfficialInfo that = (OfficialInfo) other;
    return Intrinsics.areEqual(customService, that.customService);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // A null customService gives hash 0. Otherwise the hash is the CustomService's own hash.
    result = result * 31 + (customService != null ? customService.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("OfficialInfo(").append("customService=").append(customService).append(")").toString();
  }
}
