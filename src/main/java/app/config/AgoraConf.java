/*
 * Parcelable, Gson-mapped value holding two strings, appId and certificate, with value-based
 * equals and hashCode. writeToParcel and the nested creator must agree on field order: appId
 * first, then certificate.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AgoraConf implements Parcelable {
  @SerializedName("app_id")
  public final String appId;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(appId);
    parcel.writeString(certificate);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("AgoraConf(id=").append(
        appId).append(", certificate=").append(certificate).append(
        ")").toString();
  }

  @Override
  public int hashCode() {
    String value = appId;
    int appIdHash = value != null ? value.hashCode() : 0;
    value = certificate;
    int certificateHash = value != null ? value.hashCode() : 0;
    // Combines the two string hashes with factor 31, with null counting as 0; for example, both
    // null gives 0.
    return appIdHash * 31 + certificateHash;
  }

  @Override
  public boolean equals(Object other) {
    // The same instance short-circuits to true. Otherwise both fields are compared null-safely, so
    // two instances with null appId and equal certificates are equal.
    if (this != other) {
      if (other instanceof AgoraConf) {
        AgoraConf conf = (AgoraConf) other;
        if (Intrinsics.areEqual(appId, conf.appId) && Intrinsics.areEqual(certificate, conf.certificate)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * The no-argument form yields empty strings rather than nulls.
   */
  public AgoraConf() {
    this("", "");
  }

  public AgoraConf(String appId, String certificate) {
    this.appId = appId;
    this.certificate = certificate;
  }

  @SerializedName("certificate")
  public final String certificate;

  public static final Parcelable.Creator CREATOR = new AgoraConf.AgoraConfCreator();

  public static final class AgoraConfCreator implements Creator {
    @Override
    public AgoraConf createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the first read becomes appId, matching the
      // write order.
      return new AgoraConf(in.readString(), in.readString());
    }

    @Override
    public AgoraConf[] newArray(int size) {
      return new AgoraConf[size];
    }
  }
}
