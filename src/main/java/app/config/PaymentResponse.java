/*
 * The immutable root of the shop data: one PaymentGroup under group, a list of PaymentInfo under
 * payments and a list of CallParams under gifts. In a Parcel, the group is written as a flag plus
 * its own five-list block, and each list as a flag, a size and its items. The creator reads the
 * same three parts in the same order. equals and hashCode cover all three fields, so they reach
 * every nested list and item.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** The shop block of config/global: product groups, payment channels and gift specs. */
public final class PaymentResponse implements Parcelable {
  public static final Parcelable.Creator CREATOR = new PaymentResponseCreator();

  @SerializedName("group")
  public final PaymentGroup paymentGroup;

  @SerializedName("payments")
  public final List<PaymentInfo> paymentInfos;

  @SerializedName("gifts")
  public final List<CallParams> gifts;

  public PaymentResponse(PaymentGroup paymentGroup, List<PaymentInfo> paymentInfos, List<CallParams> gifts) {
    this.paymentGroup = paymentGroup;
    this.paymentInfos = paymentInfos;
    this.gifts = gifts;
  }

  public static final class PaymentResponseCreator implements Creator<PaymentResponse> {
    @Override
    public final PaymentResponse createFromParcel(Parcel in) {
      // Flag 0 means no group, and nothing more is read for it. Otherwise PaymentGroup's creator
      // reads its whole nested block before the lists are read.
      PaymentGroup paymentGroup = in.readInt() != 0 ? (PaymentGroup) PaymentGroup.CREATOR.createFromParcel(in) : null;
      List<PaymentInfo> paymentInfos = null;
      if (in.readInt() != 0) {
        int paymentInfosSize = in.readInt();
        // For example, two payment channels were written as 1, 2, then two eight-string records,
        // which this loop reads back into a list of size 2.
        paymentInfos = new ArrayList<>(paymentInfosSize);
        for (int i = 0; i < paymentInfosSize; i++) {
          paymentInfos.add((PaymentInfo) PaymentInfo.CREATOR.createFromParcel(in));
        }
      }
      // gifts is read last, matching its place at the end of writeToParcel.
      List<CallParams> gifts = null;
      if (in.readInt() != 0) {
        int giftsSize = in.readInt();
        gifts = new ArrayList<>(giftsSize);
        for (int i = 0; i < giftsSize; i++) {
          gifts.add((CallParams) CallParams.CREATOR.createFromParcel(in));
        }
      }
      return new PaymentResponse(paymentGroup, paymentInfos, gifts);
    }

    @Override
    public final PaymentResponse[] newArray(int size) {
      return new PaymentResponse[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (paymentGroup == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // The group's own writer runs here, so its data sits between this flag and the paymentInfos
      // flag.
      paymentGroup.writeToParcel(parcel, 0);
    }
    if (paymentInfos == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(paymentInfos.size());
      for (PaymentInfo item : paymentInfos) {
        item.writeToParcel(parcel, 0);
      }
    }
    if (gifts == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(gifts.size());
      for (CallParams item : gifts) {
        item.writeToParcel(parcel, 0);
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PaymentResponse)) {
      return false;
    }
    PaymentResponse that = (PaymentResponse) other;
    // The result depends on the nested equals methods, and PaymentInfo and CallParams compare
    // field by field.
    return Intrinsics.areEqual(paymentGroup, that.paymentGroup)
        && Intrinsics.areEqual(paymentInfos, that.paymentInfos)
        && Intrinsics.areEqual(gifts, that.gifts);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // A null part adds 0, so a response with all three parts null hashes to 0.
    result = result * 31 + (paymentGroup != null ? paymentGroup.hashCode() : 0);
    result = result * 31 + (paymentInfos != null ? paymentInfos.hashCode() : 0);
    result = result * 31 + (gifts != null ? gifts.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes the nested toString output of the group and every list item.
    return new StringBuilder("PaymentResponse(").append("paymentGroup=").append(paymentGroup).append(", paymentInfos=").append(paymentInfos).append(", gifts=").append(gifts).append(")").toString();
  }
}
