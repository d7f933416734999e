/*
 * An immutable coin price, read by Gson from the key coins, that can be written to and read back
 * from a Parcel. Equality, hash and text form all rest on the single coins field.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** A price in coins set by the server config. */
public final class CallConfig implements Parcelable {
  public static final Parcelable.Creator CREATOR = new CallConfigCreator();

  @SerializedName("coins")
  public final int coins;

  public CallConfig(int coins) {
    this.coins = coins;
  }

  public static final class CallConfigCreator implements Creator<CallConfig> {
    @Override
    public final CallConfig createFromParcel(Parcel in) {
      // Reads the one int that writeToParcel writes, so the two methods must stay in step.
      int coins = in.readInt();
      return new CallConfig(coins);
    }

    @Override
    public final CallConfig[] newArray(int size) {
      return new CallConfig[size];
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(coins);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CallConfig)) {
      return false;
    }
    CallConfig that = (CallConfig) other;
    return coins == that.coins;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // For coins 5 the hash is 0 * 31 + 5 = 5, so equal prices always give equal hashes.
    result = result * 31 + (coins);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CallConfig(").append("coins=").append(coins).append(")").toString();
  }
}
