/*
 * An immutable description of a payment channel, made of eight string fields that Gson reads from
 * their snake_case JSON keys. In a Parcel the eight strings are written in declaration order, and
 * the creator reads them back in the same order. Parcel.writeString accepts null, so null fields
 * come back as null. equals compares all eight with the null-safe Intrinsics.areEqual, and
 * hashCode folds the same eight in the same order.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** One payment channel offered in the shop. */
public final class PaymentInfo implements Parcelable {
  public static final Parcelable.Creator CREATOR = new PaymentInfoCreator();

  @SerializedName("title")
  public final String title;

  @SerializedName("name")
  public final String name;

  /**
   * Gson matches by the annotation value, not the field name, so the key must change here if the
   * JSON key changes.
   */
  @SerializedName("channel_id")
  public final String channelId;

  @SerializedName("channel_type")
  public final String channelType;

  @SerializedName("pay_type")
  public final String payType;

  @SerializedName("sn")
  public final String sn;

  @SerializedName("type")
  public final String type;

  @SerializedName("uid")
  public final String uid;

  public PaymentInfo(String title, String name, String channelId, String channelType, String payType, String sn, String type, String uid) {
    this.title = title;
    this.name = name;
    this.channelId = channelId;
    this.channelType = channelType;
    this.payType = payType;
    this.sn = sn;
    this.type = type;
    this.uid = uid;
  }

  public static final class PaymentInfoCreator implements Creator<PaymentInfo> {
    @Override
    public final PaymentInfo createFromParcel(Parcel in) {
      // All eight fields are strings, so reading one out of order returns the wrong field without
      // any error. The order must stay title, name, channelId, channelType, payType, sn, type,
      // uid, as in writeToParcel.
      String title = in.readString();
      String name = in.readString();
      String channelId = in.readString();
      String channelType = in.readString();
      String payType = in.readString();
      String sn = in.readString();
      String type = in.readString();
      String uid = in.readString();
      return new PaymentInfo(title, name, channelId, channelType, payType, sn, type, uid);
    }

    @Override
    public final PaymentInfo[] newArray(int size) {
      return new PaymentInfo[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each writeString here is matched by one readString in the creator.
    parcel.writeString(title);
    parcel.writeString(name);
    parcel.writeString(channelId);
    parcel.writeString(channelType);
    parcel.writeString(payType);
    parcel.writeString(sn);
    parcel.writeString(type);
    parcel.writeString(uid);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PaymentInfo)) {
      return false;
    }
    PaymentInfo that = (PaymentInfo) other;
    // Two channels are equal only when all eight strings match, with null matching null.
    return Intrinsics.areEqual(title, that.title)
        && Intrinsics.areEqual(name, that.name)
        && Intrinsics.areEqual(channelId, that.channelId)
        && Intrinsics.areEqual(channelType, that.channelType)
        && Intrinsics.areEqual(payType, that.payType)
        && Intrinsics.areEqual(sn, that.sn)
        && Intrinsics.areEqual(type, that.type)
        && Intrinsics.areEqual(uid, that.uid);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // A null field adds 0, so a channel with all eight fields null hashes to 0. int arithmetic
    // wraps on overflow across the eight rounds, which hashCode tolerates.
    result = result * 31 + (title != null ? title.hashCode() : 0);
    result = result * 31 + (name != null ? name.hashCode() : 0);
    result = result * 31 + (channelId != null ? channelId.hashCode() : 0);
    result = result * 31 + (channelType != null ? channelType.hashCode() : 0);
    result = result * 31 + (payType != null ? payType.hashCode() : 0);
    result = result * 31 + (sn != null ? sn.hashCode() : 0);
    result = result * 31 + (type != null ? type.hashCode() : 0);
    result = result * 31 + (uid != null ? uid.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints every field, including uid.
    return new StringBuilder("PaymentInfo(").append("title=").append(title).append(", name=").append(name).append(", channelId=").append(channelId).append(", channelType=").append(channelType).append(", payType=").append(payType).append(", sn=").append(sn).append(", type=").append(type).append(", uid=").append(uid).append(")").toString();
  }
}
