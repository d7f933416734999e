/*
 * A common read-only view of a finished charge: its payment info and serial number.
 */
package app.payment;

import app.config.PaymentInfo;

public interface ChargeResult {

  PaymentInfo getPaymentInfo();

  String getSn();
}
