/*
 * Parcelable, Gson-mapped holder of a single long userId, compared and hashed by that value and
 * parceled as one long.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CustomService implements Parcelable {

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(userId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("CustomService(userId=").append(
        userId).append(")").toString();
  }

  @Override
  public int hashCode() {
    long value = userId;
    // Same scheme as Long.hashCode: the low 32 bits XOR the high 32 bits. For example, userId
    // 0x100000001 has both halves equal to 1 and hashes to 0.
    int low = (int) value;
    value >>>= 32;
    return (int) value ^ low;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CustomService) {
        CustomService service = (CustomService) other;
        if (userId == service.userId) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @SerializedName("userId")
  public final long userId;

  public CustomService(long userId) {
    this.userId = userId;
  }

  /**
   * The no-argument form defaults userId to 0.
   */
  public CustomService() {

    this(0L);
  }

  public static final Parcelable.Creator CREATOR = new CustomService.CustomServiceCreator();

  public static final class CustomServiceCreator implements Creator {
    @Override
    public CustomService createFromParcel(Parcel in) {
      // Reads the single long written by writeToParcel, so the parcel layout is just that value.
      return new CustomService(in.readLong());
    }

    @Override
    public CustomService[] newArray(int size) {
      return new CustomService[size];
    }
  }
}
