/*
 * A charge result built directly from a serial number and payment info, both required non-null. It
 * keeps Object's identity equality.
 */
package app.payment;

import app.config.PaymentInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeSnResult implements ChargeResult {

  public final String sn;

  @Override public String getSn() {
    return sn;
  }

  @Override public PaymentInfo getPaymentInfo() {
    return paymentInfo;
  }

  public final PaymentInfo paymentInfo;

  /**
   * Unlike the spec-based results, sn comes straight from the caller rather than from a spec.
   */
  public ChargeSnResult(String sn, PaymentInfo paymentInfo) {
    if (sn == null) {
      Intrinsics.checkNotNullParameter(sn, "sn");
      throw null;
    }
    if (paymentInfo == null) {
      Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
      throw null;
    }
    this.sn = sn;
    this.paymentInfo = paymentInfo;
  }
}
