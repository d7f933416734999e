/*
 * An immutable set of five product lists read by Gson. Coin specs come from coin_specs, and four
 * VipSpec lists come from vip_specs, renew_specs, female_options and male_options. In a Parcel,
 * each list is written as a presence flag and, when present, a size followed by that many items,
 * each written by its own writeToParcel. The creator reads the same five blocks in the same order.
 * equals and hashCode go through the lists' own equals and hashCode, which compare element by
 * element, and a null list matches only null.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** The products on sale: coin packs and VIP plans (also by gender and for renewal). */
public final class PaymentGroup implements Parcelable {
  public static final Parcelable.Creator CREATOR = new PaymentGroupCreator();

  @SerializedName("coin_specs")
  public final List<CoinSpec> coinSpecs;

  @SerializedName("vip_specs")
  public final List<VipSpec> vipSpecs;

  @SerializedName("renew_specs")
  public final List<VipSpec> renewSpecs;

  @SerializedName("female_options")
  public final List<VipSpec> femaleOptions;

  @SerializedName("male_options")
  public final List<VipSpec> maleOptions;

  public PaymentGroup(List<CoinSpec> coinSpecs, List<VipSpec> vipSpecs, List<VipSpec> renewSpecs, List<VipSpec> femaleOptions, List<VipSpec> maleOptions) {
    this.coinSpecs = coinSpecs;
    this.vipSpecs = vipSpecs;
    this.renewSpecs = renewSpecs;
    this.femaleOptions = femaleOptions;
    this.maleOptions = maleOptions;
  }

  public static final class PaymentGroupCreator implements Creator<PaymentGroup> {
    @Override
    public final PaymentGroup createFromParcel(Parcel in) {
      // Each block reads a flag, then the size, then that many items. An empty list is written as
      // flag 1 and size 0 and comes back empty, while null comes back as null, so the two stay
      // distinct.
      List<CoinSpec> coinSpecs = null;
      if (in.readInt() != 0) {
        int coinSpecsSize = in.readInt();
        // The size only sets the starting capacity. Items are then added one by one, so the list
        // ends with exactly size items.
        coinSpecs = new ArrayList<>(coinSpecsSize);
        for (int i = 0; i < coinSpecsSize; i++) {
          // CoinSpec.CREATOR must read exactly what CoinSpec.writeToParcel wrote, or every later
          // block is read from the wrong position.
          coinSpecs.add((CoinSpec) CoinSpec.CREATOR.createFromParcel(in));
        }
      }
      // vipSpecs is read second, matching the write order: coinSpecs, vipSpecs, renewSpecs,
      // femaleOptions, maleOptions.
      List<VipSpec> vipSpecs = null;
      if (in.readInt() != 0) {
        int vipSpecsSize = in.readInt();
        vipSpecs = new ArrayList<>(vipSpecsSize);
        for (int i = 0; i < vipSpecsSize; i++) {
          // The four VipSpec lists share one item reader, so only their position in the parcel
          // tells them apart.
          vipSpecs.add((VipSpec) VipSpec.CREATOR.createFromParcel(in));
        }
      }
      List<VipSpec> renewSpecs = null;
      if (in.readInt() != 0) {
        int renewSpecsSize = in.readInt();
        renewSpecs = new ArrayList<>(renewSpecsSize);
        for (int i = 0; i < renewSpecsSize; i++) {
          renewSpecs.add((VipSpec) VipSpec.CREATOR.createFromParcel(in));
        }
      }
      List<VipSpec> femaleOptions = null;
      if (in.readInt() != 0) {
        int femaleOptionsSize = in.readInt();
        femaleOptions = new ArrayList<>(femaleOptionsSize);
        for (int i = 0; i < femaleOptionsSize; i++) {
          femaleOptions.add((VipSpec) VipSpec.CREATOR.createFromParcel(in));
        }
      }
      List<VipSpec> maleOptions = null;
      if (in.readInt() != 0) {
        int maleOptionsSize = in.readInt();
        maleOptions = new ArrayList<>(maleOptionsSize);
        for (int i = 0; i < maleOptionsSize; i++) {
          maleOptions.add((VipSpec) VipSpec.CREATOR.createFromParcel(in));
        }
      }
      // The lists built from the parcel are new ArrayLists, not the list objects that were
      // written.
      return new PaymentGroup(coinSpecs, vipSpecs, renewSpecs, femaleOptions, maleOptions);
    }

    @Override
    public final PaymentGroup[] newArray(int size) {
      return new PaymentGroup[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // For example, a coinSpecs list of two items writes 1, 2, then the two items, while a null
    // list writes only 0.
    if (coinSpecs == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // The size goes before the items so the reader knows how many to read.
      parcel.writeInt(coinSpecs.size());
      for (CoinSpec item : coinSpecs) {
        item.writeToParcel(parcel, 0);
      }
    }
    if (vipSpecs == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(vipSpecs.size());
      for (VipSpec item : vipSpecs) {
        item.writeToParcel(parcel, 0);
      }
    }
    if (renewSpecs == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(renewSpecs.size());
      for (VipSpec item : renewSpecs) {
        item.writeToParcel(parcel, 0);
      }
    }
    if (femaleOptions == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(femaleOptions.size());
      for (VipSpec item : femaleOptions) {
        item.writeToParcel(parcel, 0);
      }
    }
    if (maleOptions == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(maleOptions.size());
      for (VipSpec item : maleOptions) {
        item.writeToParcel(parcel, 0);
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PaymentGroup)) {
      return false;
    }
    PaymentGroup that = (PaymentGroup) other;
    // Two groups are equal when each pair of lists holds equal items in the same order, or both
    // lists are null.
    return Intrinsics.areEqual(coinSpecs, that.coinSpecs)
        && Intrinsics.areEqual(vipSpecs, that.vipSpecs)
        && Intrinsics.areEqual(renewSpecs, that.renewSpecs)
        && Intrinsics.areEqual(femaleOptions, that.femaleOptions)
        && Intrinsics.areEqual(maleOptions, that.maleOptions);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Each null list adds 0, so a group with five null lists hashes to 0. An empty list hashes to
    // 1 under the List contract, so five empty lists give 1, 32, 993, 30784, 954305, which differs
    // from the all-null hash.
    result = result * 31 + (coinSpecs != null ? coinSpecs.hashCode() : 0);
    result = result * 31 + (vipSpecs != null ? vipSpecs.hashCode() : 0);
    result = result * 31 + (renewSpecs != null ? renewSpecs.hashCode() : 0);
    result = result * 31 + (femaleOptions != null ? femaleOptions.hashCode() : 0);
    result = result * 31 + (maleOptions != null ? maleOptions.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each list prints through its own toString, and a null list prints as null.
    return new StringBuilder("PaymentGroup(").append("coinSpecs=").append(coinSpecs).append(", vipSpecs=").append(vipSpecs).append(", renewSpecs=").append(renewSpecs).append(", femaleOptions=").append(femaleOptions).append(", maleOptions=").append(maleOptions).append(")").toString();
  }
}
