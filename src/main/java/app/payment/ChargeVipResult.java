/*
 * Holds the outcome of a VIP purchase: the VIP spec and payment info, with sn copied from the spec
 * at construction. Equality, hashing and the text form use only the spec and the payment info.
 * Unlike the coin result, it cannot be written to a Parcel.
 */
package app.payment;

import app.config.PaymentInfo;
import app.config.VipSpec;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeVipResult implements ChargeResult {


  public final VipSpec vipSpec;
  public final PaymentInfo paymentInfo;
  public final String sn;
  @Override public String getSn() {
    return sn;
  }

  @Override public String toString() {
    StringBuilder ChargeCoinsResult = new StringBuilder("ChargeVipResult(vipSpec=");
    ChargeCoinsResult.append(vipSpec);
    ChargeCoinsResult.append(", paymentInfo=");
    ChargeCoinsResult.append(paymentInfo);
    ChargeCoinsResult.append(")");
    return ChargeCoinsResult.toString();
  }

  @Override public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ChargeVipResult) {
        ChargeVipResult that = (ChargeVipResult) other;
        // sn is left out of the comparison; it only ever comes from vipSpec.
        if (Intrinsics.areEqual(vipSpec, that.vipSpec) && Intrinsics.areEqual(paymentInfo, that.paymentInfo)) return true;
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    VipSpec vipSpec = this.vipSpec;
    // The hash is 31 times the spec hash plus the payment-info hash. The null branches yield 0,
    // but the constructor rejects nulls.
    int hashCode = (vipSpec != null ? vipSpec.hashCode() : 0) * 31;
    PaymentInfo paymentInfo = this.paymentInfo;
    return hashCode + (paymentInfo != null ? paymentInfo.hashCode() : 0);
  }

  @Override public PaymentInfo getPaymentInfo() {
    return paymentInfo;
  }

  public ChargeVipResult(VipSpec vipSpec, PaymentInfo paymentInfo) {
    if (vipSpec == null) {
      Intrinsics.checkNotNullParameter(vipSpec, "vipSpec");
      throw null;
    }
    if (paymentInfo == null) {
      Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
      throw null;
    }
    this.vipSpec = vipSpec;
    this.paymentInfo = paymentInfo;
    // Both arguments are checked before this line, so a null vipSpec throws from its check rather
    // than when reading sn.
    sn = vipSpec.sn;
  }
}
