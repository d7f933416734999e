/*
 * An immutable item with sn, title and price, read by Gson from keys of the same names and copied
 * through a Parcel in a fixed field order. equals, hashCode and toString use all three fields, and
 * a null string equals only another null.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** One gift spec of the shop: its sn (the gift id), title and price in coins. */
public final class CallParams implements Parcelable {
  public static final Parcelable.Creator CREATOR = new CallParamsCreator();

  @SerializedName("sn")
  public final String sn;

  @SerializedName("title")
  public final String title;

  @SerializedName("price")
  public final int price;

  public CallParams(String sn, String title, int price) {
    this.sn = sn;
    this.title = title;
    this.price = price;
  }

  public static final class CallParamsCreator implements Creator<CallParams> {
    @Override
    public final CallParams createFromParcel(Parcel in) {
      // The order must match writeToParcel: sn, then title, then price. Swapping the two string
      // reads would exchange sn and title without any error.
      String sn = in.readString();
      String title = in.readString();
      int price = in.readInt();
      return new CallParams(sn, title, price);
    }

    @Override
    public final CallParams[] newArray(int size) {
      return new CallParams[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(sn);
    parcel.writeString(title);
    parcel.writeInt(price);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CallParams)) {
      return false;
    }
    CallParams that = (CallParams) other;
    // areEqual is null-safe: two null values count as equal, and null against a non-null value
    // counts as unequal.
    return Intrinsics.areEqual(sn, that.sn)
        && Intrinsics.areEqual(title, that.title)
        && price == that.price;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // A null string adds 0. For sn null, title null and price 10, the hash goes 0, then 0, then 0
    // * 31 + 10 = 10.
    result = result * 31 + (sn != null ? sn.hashCode() : 0);
    result = result * 31 + (title != null ? title.hashCode() : 0);
    result = result * 31 + (price);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CallParams(").append("sn=").append(sn).append(", title=").append(title).append(", price=").append(price).append(")").toString();
  }
}
