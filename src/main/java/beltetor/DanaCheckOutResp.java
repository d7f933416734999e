/*
 * Response holding a single url, filled from the JSON key "url" through Gson and passed between
 * Android components as a Parcelable. writeToParcel writes only the url string, and ParcelCreator
 * reads back one string, so adding a field needs matching changes in both. equals, hashCode and
 * toString depend on url alone.
 */
package beltetor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DanaCheckOutResp implements Parcelable {
  /**
   * Android looks up a public static field named CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ParcelCreator();

  public DanaCheckOutResp(String url) {
    this.url = url;
  }

  @SerializedName("url")
  public final String url;

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.url);
  }

  /**
   * Leaves url null. hashCode then returns 0, and equals matches only another instance with a null
   * url.
   */
  public DanaCheckOutResp() {
    this.url = null;
  }

  public int hashCode() {
    String value = this.url;
    return value != null ? value.hashCode() : 0;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("DanaCheckOutResp(url=");
    sb.append(this.url);
    sb.append(")");
    return sb.toString();
  }

  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof DanaCheckOutResp) {
        DanaCheckOutResp other = (DanaCheckOutResp)o;
        if (Intrinsics.areEqual(this.url, other.url)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public static final class ParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
      return new DanaCheckOutResp(parcel.readString());
    }

    public final Object[] newArray(int size) {
      return new DanaCheckOutResp[size];
    }
  }
}
