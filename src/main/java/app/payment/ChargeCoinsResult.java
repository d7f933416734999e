/*
 * Carries the outcome of a coin purchase: the chosen coin spec and its payment info, exposed
 * through ChargeResult, with the serial number copied from the coin spec at construction.
 * Instances travel through an Android Parcel. Only the two specs are written, and the Creator
 * reads them back in the same order and rebuilds the object through the constructor, which derives
 * sn again. Equality, hashing and the text form use only the two specs.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.CoinSpec;
import app.config.PaymentInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeCoinsResult implements Parcelable, ChargeResult {

  /**
   * The Android framework uses this to rebuild instances from a Parcel, through
   * Creator.createFromParcel.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  public final CoinSpec coinSpec;
  public final PaymentInfo paymentInfo;
  public final String sn;

  @Override public String getSn() {
    return sn;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public String toString() {
    StringBuilder ChargeCoinsResult = new StringBuilder("ChargeCoinsResult(coinSpec=");
    ChargeCoinsResult.append(coinSpec);
    ChargeCoinsResult.append(", paymentInfo=");
    ChargeCoinsResult.append(paymentInfo);
    ChargeCoinsResult.append(")");
    return ChargeCoinsResult.toString();
  }

  @Override public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ChargeCoinsResult) {
        ChargeCoinsResult that = (ChargeCoinsResult) other;
        if (Intrinsics.areEqual(coinSpec, that.coinSpec) && Intrinsics.areEqual(paymentInfo, that.paymentInfo)) return true;
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    CoinSpec coinSpec = this.coinSpec;
    // The hash is 31 times the coinSpec hash plus the paymentInfo hash. The null branches yield 0,
    // but the constructor never lets either field be null.
    int hashCode = (coinSpec != null ? coinSpec.hashCode() : 0) * 31;
    PaymentInfo paymentInfo = this.paymentInfo;
    return hashCode + (paymentInfo != null ? paymentInfo.hashCode() : 0);
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    if (parcel == null) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      throw null;
    }
    // This write order must match the read order in Creator.createFromParcel. sn is not written
    // because the constructor recomputes it from coinSpec.
    parcel.writeParcelable(coinSpec, flags);
    parcel.writeParcelable(paymentInfo, flags);
  }

  public ChargeCoinsResult(CoinSpec coinSpec, PaymentInfo paymentInfo) {
    if (coinSpec == null) {
      Intrinsics.checkNotNullParameter(coinSpec, "coinSpec");
      throw null;
    }
    if (paymentInfo == null) {
      Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
      throw null;
    }
    this.coinSpec = coinSpec;
    this.paymentInfo = paymentInfo;
    // sn is fixed to coinSpec.sn here, so a copy rebuilt from a Parcel derives it the same way.
    sn = coinSpec.sn;
  }

  @Override public PaymentInfo getPaymentInfo() {
    return paymentInfo;
  }

  public static final class Creator implements Parcelable.Creator<ChargeCoinsResult> {
    @Override public final ChargeCoinsResult createFromParcel(Parcel in) {
      if (in == null) {
        Intrinsics.checkNotNullParameter(in, "in");
        throw null;
      }
      // Reads coinSpec first, then paymentInfo, using this class's loader. A null read fails the
      // constructor's checks with a NullPointerException.
      return new ChargeCoinsResult(in.readParcelable(ChargeCoinsResult.class.getClassLoader()), in
          .readParcelable(ChargeCoinsResult.class.getClassLoader()));
    }

    @Override public final ChargeCoinsResult[] newArray(int size) {
      return new ChargeCoinsResult[size];
    }
  }
}
