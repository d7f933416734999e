/*
 * Holds one plan as final fields: its identifier sn, the ints price and amount, four display
 * strings and an isDefault flag, each mapped to its JSON key by SerializedName. writeToParcel and
 * VipSpecCreator.createFromParcel are a pair that must list the fields in the same order and with
 * the same types, and the boolean travels as an int. equals and hashCode use all eight fields, so
 * plans compare by value.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** One VIP plan: its product sn, price and the texts of its option card. */
public final class VipSpec implements Parcelable {
  /**
   * Android looks up this static field by the name CREATOR to rebuild a VipSpec from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new VipSpecCreator();

  @SerializedName("sn")
  public final String sn;

  @SerializedName("price")
  public final int price;

  @SerializedName("amount")
  public final int amount;

  @SerializedName("title")
  public final String title;

  @SerializedName("price_text")
  public final String priceText;

  @SerializedName("save_text")
  public final String saveText;

  @SerializedName("price_per_week")
  public final String pricePerWeek;

  @SerializedName("is_default")
  public final boolean isDefault;

  /**
   * Values are stored as given; any of the strings may be null, which
   * Parcel.writeString/readString, equals and hashCode all handle.
   */
  public VipSpec(String sn, int price, int amount, String title, String priceText, String saveText, String pricePerWeek, boolean isDefault) {
    this.sn = sn;
    this.price = price;
    this.amount = amount;
    this.title = title;
    this.priceText = priceText;
    this.saveText = saveText;
    this.pricePerWeek = pricePerWeek;
    this.isDefault = isDefault;
  }

  public static final class VipSpecCreator implements Creator<VipSpec> {
    @Override
    public final VipSpec createFromParcel(Parcel in) {
      // Reads in exactly the order writeToParcel writes: sn, price, amount, the four strings, then
      // the flag. Because price and amount are both ints, swapping their order in only one of the
      // two methods would quietly exchange them rather than fail.
      String sn = in.readString();
      int price = in.readInt();
      int amount = in.readInt();
      String title = in.readString();
      String priceText = in.readString();
      String saveText = in.readString();
      String pricePerWeek = in.readString();
      // Any nonzero int counts as true; writeToParcel only ever writes 1 or 0.
      boolean isDefault = in.readInt() != 0;
      return new VipSpec(sn, price, amount, title, priceText, saveText, pricePerWeek, isDefault);
    }

    @Override
    public final VipSpec[] newArray(int size) {
      return new VipSpec[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(sn);
    parcel.writeInt(price);
    parcel.writeInt(amount);
    parcel.writeString(title);
    parcel.writeString(priceText);
    parcel.writeString(saveText);
    parcel.writeString(pricePerWeek);
    parcel.writeInt(isDefault ? 1 : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof VipSpec)) {
      return false;
    }
    VipSpec that = (VipSpec) other;
    // The ints and the boolean are compared with ==, and the strings with Intrinsics.areEqual,
    // which counts two nulls as equal.
    return Intrinsics.areEqual(sn, that.sn)
        && price == that.price
        && amount == that.amount
        && Intrinsics.areEqual(title, that.title)
        && Intrinsics.areEqual(priceText, that.priceText)
        && Intrinsics.areEqual(saveText, that.saveText)
        && Intrinsics.areEqual(pricePerWeek, that.pricePerWeek)
        && isDefault == that.isDefault;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Each step multiplies the running value by 31 before adding the next field, so field order
    // changes the result; a null string adds 0, isDefault adds 1 or 0, and overflow wraps as Java
    // int arithmetic does.
    result = result * 31 + (sn != null ? sn.hashCode() : 0);
    result = result * 31 + (price);
    result = result * 31 + (amount);
    result = result * 31 + (title != null ? title.hashCode() : 0);
    result = result * 31 + (priceText != null ? priceText.hashCode() : 0);
    result = result * 31 + (saveText != null ? saveText.hashCode() : 0);
    result = result * 31 + (pricePerWeek != null ? pricePerWeek.hashCode() : 0);
    result = result * 31 + (isDefault ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("VipSpec(").append("sn=").append(sn).append(", price=").append(price).append(", amount=").append(amount).append(", title=").append(title).append(", priceText=").append(priceText).append(", saveText=").append(saveText).append(", pricePerWeek=").append(pricePerWeek).append(", isDefault=").append(isDefault).append(")").toString();
  }
}
