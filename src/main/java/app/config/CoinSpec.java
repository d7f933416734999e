/*
 * Parcelable, Gson-mapped description of one priced entry: a price label, a numeric price, an
 * amount, a savings text, a selected flag, an icon and an sn string. Parceling writes the seven
 * fields in declaration order, with the boolean as 1 or 0. The nested creator reads them back in
 * the same order as constructor arguments, and equals and hashCode cover all seven.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CoinSpec implements Parcelable {

  /**
   * Maps the JSON key "price", while the int field price maps "real_price"; the two must not be
   * confused.
   */
  @SerializedName("price")
  public final String priceLabel;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(priceLabel);
    parcel.writeInt(price);
    parcel.writeInt(num);
    parcel.writeString(save);
    // selected travels as 1 for true and 0 for false; the reader treats any nonzero int as true.
    parcel.writeInt(selected ? 1 : 0);
    parcel.writeString(icon);
    parcel.writeString(sn);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("CoinSpec(priceLabel=").append(
        priceLabel).append(", price=").append(price).append(", num=").append(num).append(
        ", save=").append(save).append(", selected=").append(selected).append(", icon=")
        .append(icon).append(", sn=").append(sn).append(")").toString();
  }

  @Override
  public int hashCode() {
    String value = priceLabel;
    // A standard 31-fold over fields in declaration order, with null strings counting as 0. For
    // example, priceLabel null, price 2 and num 3 give ((0*31+2)*31+3)*31 = 2015 before save is
    // added.
    int hash = (((value != null ? value.hashCode() : 0) * 31 + price) * 31 + num) * 31;
    value = save;
    hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
    int selectedValue = selected ? 1 : 0;
    // Contributes 1 when selected and 0 otherwise.
    hash = (hash + (selectedValue != 0 ? 1 : selectedValue)) * 31;
    value = icon;
    hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
    value = sn;
    return hash + (value != null ? value.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CoinSpec) {
        CoinSpec spec = (CoinSpec) other;
        if (Intrinsics.areEqual(priceLabel, spec.priceLabel) && price == spec.price && num == spec.num
            && Intrinsics.areEqual(save, spec.save) && selected == spec.selected
            && Intrinsics.areEqual(icon, spec.icon) && Intrinsics.areEqual(sn, spec.sn)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @SerializedName("real_price")
  public final int price;
  @SerializedName("num")
  public final int num;
  @SerializedName("save")
  public final String save;
  @SerializedName("selected")
  public final boolean selected;
  @SerializedName("icon")
  public final String icon;
  @SerializedName("sn")
  public final String sn;

  public CoinSpec(String priceLabel, int price, int num, String save,
      boolean selected, String icon, String sn) {
    this.priceLabel = priceLabel;
    this.price = price;
    this.num = num;
    this.save = save;
    this.selected = selected;
    this.icon = icon;
    this.sn = sn;
  }

  public static final Parcelable.Creator CREATOR = new CoinSpec.CoinSpecCreator();

  public static final class CoinSpecCreator implements Creator {

    @Override
    public CoinSpec createFromParcel(Parcel in) {
      // Arguments evaluate left to right, so the reads follow the write order; in.readInt() != 0
      // restores selected.
      return new CoinSpec(in.readString(), in.readInt(), in.readInt(), in.readString(),
          in.readInt() != 0, in.readString(), in.readString());
    }

    @Override
    public CoinSpec[] newArray(int size) {
      return new CoinSpec[size];
    }
  }
}
